package com.valmerix.datamodels;

/** A social sign-in's account as a verified Google ID token gives it: the token and the user's id, names and email. */
public class SocialLoginData {
    private String token;
    private String userId;
    private String firstName;
    private String lastName;
    private String email;

    public SocialLoginData(String token, String userId, String firstName, String lastName, String email) {
        this.token = token;
        this.userId = userId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
    }

    public String getToken() { return token; }
    public String getUserId() { return userId; }
    public String getFirstName() { return firstName; }
    public String getLastName() { return lastName; }
    public String getEmail() { return email; }
}
