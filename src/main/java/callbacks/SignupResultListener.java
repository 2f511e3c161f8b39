/*
 * Reports a signup request's outcome on the signup screen. Both callbacks first clear the loading
 * state so the form works again, then show a toast. Only an accepted signup closes the screen; a
 * refusal or a network error leaves it open for another try.
 */
package callbacks;

import android.widget.Toast;

import com.dalmedor.a_common.SignupActivity;

import verification.VerifyListener;
import verification.VerifyRequest;
import verification.VerifyResult;

/**
 * Signup outcome (kind 13): unlocks the form; success tells the user and closes the screen, a refusal
 * shows the server's reason and a network error its message.
 */
public final class SignupResultListener implements VerifyListener {
    public final SignupActivity activity;
    public final int kind;

    public SignupResultListener(SignupActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleVerifyResult(VerifyRequest request, VerifyResult result) {
        activity.setLoading(false);
        // A refusal shows response.detail inside the failure message.
        if (result.response.isSuccess()) {
            Toast.makeText(activity, "회원 가입 완료", Toast.LENGTH_LONG).show();
            activity.finish();
        } else {
            Toast.makeText(activity, "회원 가입 실패 (" + result.response.detail + ")", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void handleVerifyError(VerifyRequest request, Throwable cause) {
        activity.setLoading(false);
        Toast.makeText(activity, "네트워크 오류: " + cause.getMessage(), Toast.LENGTH_LONG).show();
    }
}
