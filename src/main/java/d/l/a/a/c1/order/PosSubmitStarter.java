package d.l.a.a.c1.order;

import api.response.Result;

import g.o.b.h_2;

/**
 * Built by OrderRepository.sendPosResponse for each soft-POS deposit; Loading lands in the
 * repository's single shared state.
 */
public final class PosSubmitStarter implements e.a.r.b_2 {
    public final OrderRepository repository;

    public PosSubmitStarter(OrderRepository orderRepository) {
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
