package api.response;

import app.shipment.model.ApiResponse;
import app.shipment.model.Organization;
import app.shipment.model.PrivatePoolCount;
import app.shipment.model.Shipment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Results of the general pool requests of AgentService. Each subclass holds the response of one
 * call, so observers tell the calls apart by the subclass they receive.
 */
public abstract class PoolState {

    /**
     * The public pool (user/getPublicPool).
     */
    public static final class GeneralPoolResponse extends PoolState {
        public final ApiResponse<Shipment> data;

        public GeneralPoolResponse(ApiResponse<Shipment> data) {
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }
    }

    /**
     * The public batches (batch/getPublicBatch).
     */
    public static final class BatchPoolResponse extends PoolState {
        public final ApiResponse<Shipment> data;

        public BatchPoolResponse(ApiResponse<Shipment> data) {
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }
    }

    /**
     * The size of the agent's own pool (user/getTotalPrivatePool).
     */
    public static final class PrivatePoolCountResponse extends PoolState {
        public final ApiResponse<PrivatePoolCount> data;

        public PrivatePoolCountResponse(ApiResponse<PrivatePoolCount> data) {
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }
    }

    /**
     * An order taken into the agent's pool (shipment/assign).
     */
    public static final class AssignOrderResponse extends PoolState {
        public final ApiResponse<Shipment> data;

        public AssignOrderResponse(ApiResponse<Shipment> data) {
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }

        public final ApiResponse<Shipment> getData() {
            return this.data;
        }
    }

    /**
     * A batch taken into the agent's pool (batch/assignBatch).
     */
    public static final class AssignBatchResponse extends PoolState {
        public final ApiResponse<Shipment> data;

        public AssignBatchResponse(ApiResponse<Shipment> data) {
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }
    }

    /**
     * The organizations offered as pool filters (organization/getAllOrganizations).
     */
    public static final class OrganizationsResponse extends PoolState {
        public final ApiResponse<Organization> data;

        public OrganizationsResponse(ApiResponse<Organization> data) {
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }
    }
}
