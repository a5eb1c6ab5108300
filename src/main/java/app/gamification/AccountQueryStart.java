package app.gamification;

import api.response.Result;

import g.o.b.Intrinsics;

// Posts the loading state once a request of the account repository is subscribed.
public final class AccountQueryStart implements e.a.r.b_2 {
    public final AccountRepository owner;

    @Override
    public final void d(Object obj) {
        AccountRepository accountRepository = this.owner;
        e.a.o.b_2 disposable = (e.a.o.b_2) obj;
        Intrinsics.h(accountRepository, "this$0");
        // Only the repository's state field is touched; the argument must be an e.a.o.b_2 or the
        // cast throws.
        accountRepository.state.post(Result.Loading.INSTANCE);
    }

    public AccountQueryStart(AccountRepository accountRepository) {
        this.owner = accountRepository;
    }
}
