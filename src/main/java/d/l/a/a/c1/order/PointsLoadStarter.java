package d.l.a.a.c1.order;

import api.response.Result;

import g.o.b.h_2;

/**
 * Built by OrderRepository.dismissDialog for each request; a null repository is accepted here and
 * only fails when d runs.
 */
public final class PointsLoadStarter implements e.a.r.b_2 {
    public final OrderRepository repository;

    public PointsLoadStarter(OrderRepository orderRepository) {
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
