/*
 * Handles the signup screen's clicks, with the behaviour chosen by the action code given at
 * construction: 0 closes the activity, and any other code validates and submits the form.
 * Validation stops at the first failing check, in the order email pattern, password length, then
 * matching confirmation, and puts an error on that field only. Only when all three pass does it
 * switch on loading and enqueue the signup call. A SignupResultListener built with mode 13
 * receives the result.
 */
package app.dictionary.callbacks;

import android.util.Patterns;
import android.view.View;

import com.dalmedor.a_common.SignupActivity;

import callbacks.SignupRequest;
import callbacks.SignupResultListener;

public final class SignupClickListener implements View.OnClickListener {
    public final SignupActivity activity;
    public final int action;

    public SignupClickListener(SignupActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        SignupActivity activity = this.activity;
        switch (this.action) {
            case 0: {
                activity.finish();
                break;
            }
            default: {
                // Only the email is trimmed. Spaces in the password are kept and count toward the
                // 8-character minimum.
                String inputEmail = String.valueOf(activity.emailInput.getText()).trim();
                String password = String.valueOf(activity.passwordInput.getText());
                String confirmPassword =String.valueOf(activity.confirmPasswordInput.getText());
                if (!Patterns.EMAIL_ADDRESS.matcher(inputEmail).matches()) {
                    activity.emailInput.setError("이메일 형식 오류");
                } else if (password.length() < 8) {
                    activity.passwordInput.setError("비밀번호 8자 이상");
                } else if(!password.equals(confirmPassword)) {
                    activity.confirmPasswordInput.setError("패스워드가 일치하지 않습니다.");
                } else {
                    // Loading is switched on before the asynchronous call, and this listener never
                    // switches it off again.
                    activity.setLoading(true);
                    SignupRequest request = new SignupRequest(inputEmail, password);
                    activity.userHelper.signup(request).enqueue(new SignupResultListener(activity, 13));
                }
            }
        }
    }
}
