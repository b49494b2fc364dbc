package com.valmerix.model;

import java.util.ArrayList;

/** Gson model of the server's answer: the list of another user's top test results. */
public class OtherUsersTopResults extends ArrayList<OtherUsersTopResultsItem> {

}
