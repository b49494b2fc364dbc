package com.valmerix.callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Gets a value the user entered (a phone number) once a dialog is done. As the action of
 * CommonUtil.showPhoneNumberDialog it runs with no value: the number is already saved.
 */
public interface CaptureImageCallBack extends Function0<Unit> {
    void setCallValue(String value);

    @Override
    default Unit invoke() {
        setCallValue(null);
        return Unit.INSTANCE;
    }
}
