package app.gamification;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import api.response.Result;

import kotlin.jvm.internal.Intrinsics;

// Posts the loading state once a request of the account repository is subscribed.
public final class AccountSyncStart implements Consumer {
    public final AccountRepository owner;

    @Override
    public void accept(Object obj) {
        AccountRepository accountRepository = this.owner;
        Disposable disposable = (Disposable) obj;
        Intrinsics.checkNotNullParameter(accountRepository, "this$0");
        // Only the repository's state field is touched; the argument must be an Disposable or the
        // cast throws.
        accountRepository.state.postValue(Result.Loading.INSTANCE);
    }

    public AccountSyncStart(AccountRepository accountRepository) {
        this.owner = accountRepository;
    }
}
