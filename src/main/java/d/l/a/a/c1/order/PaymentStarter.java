package d.l.a.a.c1.order;

import io.reactivex.functions.Consumer;
import api.response.Result;

import kotlin.jvm.internal.Intrinsics;

/**
 * Built by OrderRepository.updateDuePaymentStatus; the Loading it writes shares one state with every other
 * OrderRepository request.
 */
public final class PaymentStarter implements Consumer {
    public final OrderRepository repository;

    public PaymentStarter(OrderRepository orderRepository) {
        this.repository = orderRepository;
    }

    // Posts the loading state once the request is subscribed.
    @Override
    public void accept(Object disposable) {
        OrderRepository orderRepository = this.repository;
        Intrinsics.checkNotNullParameter(orderRepository, "this$0");
        orderRepository.state.postValue(Result.Loading.INSTANCE);
    }
}
