// Stand-in for the built retrofit2.Retrofit: holds the real one and hands out the account API over it.
package I1;

import callbacks.AccountService;
import retrofit2.Retrofit;

public final class q_2 {
    public final Retrofit retrofit;

    public q_2(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public AccountService onConnectionSuspended() {
        return new AccountService(retrofit);
    }
}
