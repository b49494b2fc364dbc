package com.valmerix.model;


/** Gson model of the server's answer: fields as the app reads them. */
public class OtherUsersTopResults {

}
