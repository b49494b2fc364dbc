/*
 * Carries one boolean from a JSON response, which Gson binds to the key isPasswordSet. Equality
 * and hashing depend only on that flag.
 */
package com.valmerix.model;

import com.google.gson.annotations.SerializedName;

public final class PasswordSetResponseModel {
    @SerializedName("isPasswordSet")
    private final boolean isPasswordSet;

    /**
     * A default-constructed instance reports false.
     */
    public PasswordSetResponseModel() {
        this.isPasswordSet = false;
    }

    public final boolean isPasswordSet() {
        return this.isPasswordSet;
    }

    @Override
    public final String toString() {
        return "PasswordSetResponseModel(isPasswordSet=" + this.isPasswordSet + ')';
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PasswordSetResponseModel)) {
            return false;
        }
        return this.isPasswordSet == ((PasswordSetResponseModel) obj).isPasswordSet;
    }

    @Override
    public final int hashCode() {
        // Uses the same constants as Boolean.hashCode, 1231 for true and 1237 for false, so
        // instances that are equal also hash equally.
        return this.isPasswordSet ? 1231 : 1237;
    }
}
