package com.valmerix.datamodels;

/**
 * Reply to a call-back request. The screen reads no field of it; only the call's success counts.
 */
public class ScheduleCallResponse {
}
