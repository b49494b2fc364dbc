package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class ApiResponse {

}
