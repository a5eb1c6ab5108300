package d.l.a.a.c1.order;

import api.response.Result;

import g.o.b.h_2;

/**
 * Built by OrderRepository.submitCashOut; the Loading it writes shares one state with every other
 * OrderRepository request.
 */
public final class PaymentStarter implements e.a.r.b_2 {
    public final OrderRepository repository;

    public PaymentStarter(OrderRepository orderRepository) {
        this.repository = orderRepository;
    }

    // Posts the loading state once the request is subscribed.
    @Override
    public final void d(Object disposable) {
        OrderRepository orderRepository = this.repository;
        h_2.h(orderRepository, "this$0");
        orderRepository.state.i(Result.Loading.INSTANCE);
    }
}
