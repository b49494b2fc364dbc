package com.valmerix.datamodels;

/** Gson model of the server's answer to a social sign-in: the session token and the user's names. */
public class SocialLoginData {
    private String token;
    private String userId;
    private String firstName;
    private String lastName;
    private String email;

    public String getToken() { return token; }
    public String getUserId() { return userId; }
    public String getFirstName() { return firstName; }
    public String getLastName() { return lastName; }
    public String getEmail() { return email; }
}
