/*
 * Holds a fixed table from FIDO error codes to DOM error objects and a helper that pulls the
 * base64url challenge out of a WebAuthn-style request JSON. Both are exposed as Java statics
 * through @JvmField and @JvmStatic.
 */
package androidx.credentials.playservices.controllers.CreatePublicKeyCredential

import android.util.Base64
import androidx.credentials.exceptions.domerrors.ConstraintError
import androidx.credentials.exceptions.domerrors.DataError
import androidx.credentials.exceptions.domerrors.DomError
import androidx.credentials.exceptions.domerrors.EncodingError
import androidx.credentials.exceptions.domerrors.InvalidStateError
import androidx.credentials.exceptions.domerrors.NetworkError
import androidx.credentials.exceptions.domerrors.NotAllowedError
import androidx.credentials.exceptions.domerrors.SecurityError
import androidx.credentials.exceptions.domerrors.TimeoutError
import androidx.credentials.exceptions.domerrors.UnknownError
import androidx.credentials.exceptions.domerrors.r
import com.google.android.gms.fido.fido2.api.common.ErrorCode
import org.json.JSONException
import org.json.JSONObject

object g {
    // Fido error codes mapped to DOM errors, in order
    @JvmField
    val domErrors: LinkedHashMap<ErrorCode, DomError> = linkedMapOf(
        Pair(ErrorCode.UNKNOWN_ERR, UnknownError()),
        Pair(ErrorCode.ABORT_ERR, androidx.credentials.exceptions.domerrors.a(0)),
        Pair(ErrorCode.ATTESTATION_NOT_PRIVATE_ERR, r()),
        Pair(ErrorCode.CONSTRAINT_ERR, ConstraintError()),
        Pair(ErrorCode.DATA_ERR, DataError()),
        Pair(ErrorCode.INVALID_STATE_ERR, InvalidStateError()),
        Pair(ErrorCode.ENCODING_ERR, EncodingError()),
        Pair(ErrorCode.NETWORK_ERR, NetworkError()),
        Pair(ErrorCode.NOT_ALLOWED_ERR, NotAllowedError()),
        Pair(ErrorCode.NOT_SUPPORTED_ERR, androidx.credentials.exceptions.domerrors.a(1)),
        Pair(ErrorCode.SECURITY_ERR, SecurityError()),
        Pair(ErrorCode.TIMEOUT_ERR, TimeoutError())
    )

    object a {
        @JvmStatic
        fun decodeChallenge(requestJson: JSONObject): ByteArray {
            val challengeB64 = requestJson.optString("challenge", "")
            if (challengeB64.isEmpty()) {
                throw JSONException("Challenge not found in request or is unexpectedly empty")
            }
            // URL_SAFE expects - and _ in place of + and /. NO_PADDING and NO_WRAP cover unpadded,
            // single-line input. For example, "AQID" decodes to the three bytes 1, 2, 3.
            // Characters outside the alphabet make Base64.decode throw IllegalArgumentException.
            return Base64.decode(challengeB64, Base64.DEFAULT or Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
        }
    }
}
