package app.core;

import app.shipment.model.ApiResponse;
import app.shipment.model.BankAccount;
import app.shipment.model.Campaign;
import app.shipment.model.CancelListData;
import app.shipment.model.Checklist;
import app.shipment.model.ChallengeFilter;
import app.shipment.model.ChallengeProgress;
import app.shipment.model.DirectionsResponse;
import app.shipment.model.HistoryPoolResponse;
import app.shipment.model.LinkValue;
import app.shipment.model.Organization;
import app.shipment.model.PoolsResponse;
import app.shipment.model.PrivatePoolCount;
import app.shipment.model.Shipment;
import app.shipment.model.ShipmentChallenge;
import app.shipment.model.ShipmentHistoryEntry;
import app.shipment.model.ShipmentIdRequest;
import app.shipment.model.ShipmentOverview;
import app.shipment.model.UserProfile;
import app.shipment.model.WalletBalance;
import app.shipment.model.WalletBalance2;
import app.shipment.model.WalletBalance3;

import app.notification.model.NotificationList;
import app.notification.model.ShipmentDelay;

import app.orderhistory.model.OrderHistoryResponse;

import app.support.chat.models.AgentChatPost;
import app.support.chat.models.SupportChatMessage;
import app.support.chat.models.SupportChatPost;

import app.ui.notifications.CheckResponseWrapper;
import app.ui.notifications.OrderResponse;

import app.whatsapp.chat.ChatDetails;
import app.whatsapp.chat.ChatRequest;
import app.whatsapp.chat.ChatSummary;
import app.whatsapp.chat.ChatUpdate;
import app.whatsapp.chat.ShipmentInfo;

import custody.model.CustodyResponse;

import returns.model.ShipmentCountResponse;

import e.a.l_2;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * Shares its endpoint with getUserShipmentsByStatus. This form sends no filter_by_status field
     * and parses the reply as OrderHistoryResponse.
     */
    @FormUrlEncoded
    @POST("user/getShipments")
    l_2<ApiResponse<OrderHistoryResponse>> getUserShipmentsPage(@Field("user_id") String userId, @Field("page") String page);

    /**
     * Same endpoint as getUserShipmentsPage, but with filter_by_status added, and the reply is
     * parsed as ShipmentCountResponse.
     */
    @FormUrlEncoded
    @POST("user/getShipments")
    l_2<ApiResponse<ShipmentCountResponse>> getUserShipmentsByStatus(@Field("user_id") String userId, @Field("filter_by_status") String filterByStatus, @Field("page") String page);

    @FormUrlEncoded
    @POST("shipment/scanItems")
    l_2<ApiResponse<PoolsResponse>> scanItems(@Field("changed_by_user_id") String userId, @Field("shipment_id") String shipmentId, @Field("serials") String serials, @Field("new_status") String newStatus);

    @FormUrlEncoded
    @POST("shipment/assign")
    l_2<ApiResponse<PoolsResponse>> assignShipment(@Field("agent_id") String userId, @Field("shipment_id") int shipmentId, @Query("comment") String comment, @Field("agent_lat") String lat, @Field("agent_long") String lng);

    @FormUrlEncoded
    @POST("shipment/getCancellationReasons")
    l_2<ApiResponse<CancelListData>> getCancellationReasons(@Field("for_status") String status, @Field("organization_id") String organizationId);

    /**
     * The filter object is serialized by the converter as the request body, not as form fields.
     * getPublicPool below works the same way.
     */
    @POST("user/getPrivatePool")
    l_2<ApiResponse<PoolsResponse>> getPrivatePool(@Body ChallengeFilter body);

    @POST("user/getPublicPool")
    l_2<ApiResponse<PoolsResponse>> getPublicPool(@Body ChallengeFilter body);

    @FormUrlEncoded
    @POST("batch/getPrivateBatch")
    l_2<ApiResponse<PoolsResponse>> getPrivateBatch(@Field("agent_id") String agentId);

    @FormUrlEncoded
    @POST("batch/getPublicBatch")
    l_2<ApiResponse<PoolsResponse>> getPublicBatch(@Field("agent_id") String agentId);

    @FormUrlEncoded
    @POST("batch/getBatchDetails")
    l_2<ApiResponse<ShipmentOverview>> getBatchDetails(@Field("batch_ref_number") String batchId);

    @FormUrlEncoded
    @POST("batch/assignBatch")
    l_2<ApiResponse<PoolsResponse>> assignBatch(@Field("batch_ref_number") String batchId, @Field("agent_id") String agentId);

    @FormUrlEncoded
    @POST("batch/unAssignBatch")
    l_2<ApiResponse<PoolsResponse>> unAssignBatch(@Field("agent_id") String agentId, @Field("batch_ref_number") String batchId, @Field("reason") String reason);

    /**
     * comment goes in the URL query string, not the form body.
     */
    @FormUrlEncoded
    @POST("shipment/dispatch")
    l_2<ApiResponse<PoolsResponse>> dispatchShipment(@Field("shipment_id") String shipmentId, @Query("comment") String comment);

    /**
     * As with dispatch, comment is a query parameter, while the call duration is a form field.
     */
    @FormUrlEncoded
    @POST("shipment/confirm")
    l_2<ApiResponse<Object>> confirmShipment(@Field("shipment_id") String shipmentId, @Field("phone_call_duration") String callDuration, @Query("comment") String comment);

    /**
     * Here comment is a form field, unlike in confirm and dispatch, where it is a query parameter.
     */
    @FormUrlEncoded
    @POST("shipment/hold")
    l_2<ApiResponse<Object>> holdShipment(@Field("shipment_id") String shipmentId, @Field("comment") String comment, @Field("cancellation_reason_id") String reason);

    @FormUrlEncoded
    @POST("shipment/rejectAfterDispatch")
    l_2<ApiResponse<Object>> rejectAfterDispatch(@Field("shipment_id") String shipmentId, @Field("comment") String comment, @Field("cancellation_reason_id") String reasonId);

    @FormUrlEncoded
    @POST("shipment/depositPOD")
    l_2<ApiResponse<Object>> depositPod(@Field("agent_id") String agentId, @Field("shipment_id") String shipmentId);

    @FormUrlEncoded
    @POST("shipment/depositBySoftPOS")
    l_2<ApiResponse<Object>> depositBySoftPos(@Field("agent_id") String agentId, @Field("shipment_id") String shipmentId, @Field("posResponse") String posResponse);

    @FormUrlEncoded
    @POST("shipment/depositByPOS")
    l_2<ApiResponse<Object>> depositByPos(@Field("agent_id") String agentId, @Field("shipment_id") String shipmentId, @Field("posResponse") String posResponse);

    @FormUrlEncoded
    @POST("shipment/depositAgentDueBySoftPOS")
    l_2<ApiResponse<Object>> depositAgentDueBySoftPos(@Field("order_num") String orderNum, @Field("agent_id") String agentId, @Field("posResponse") String posResponse, @Field("comment") String comment);

    @FormUrlEncoded
    @POST("payment/resendPODSMS")
    l_2<ApiResponse<Object>> resendPodSms(@Field("shipment_id") String shipmentId);

    @FormUrlEncoded
    @POST("payment/sendAgentPODSMS")
    l_2<ApiResponse<CheckResponseWrapper>> sendAgentPodSms(@Field("agent_id") String agentId);

    @FormUrlEncoded
    @POST("shipment/deliver")
    l_2<ApiResponse<PoolsResponse>> deliverShipment(@Field("shipment_id") String shipmentId, @Field("comment") String comment);

    @FormUrlEncoded
    @POST("shipment/validateOTP")
    l_2<ApiResponse<PoolsResponse>> validateShipmentOtp(@Field("user_id") String userId, @Field("shipment_id") String shipmentId, @Field("otp") String otp, @Field("new_status") String newStatus);

    /**
     * autoMode is sent as its decimal text, so 1 becomes is_otp_sent_automatically=1.
     */
    @FormUrlEncoded
    @POST("shipment/requestOTP")
    l_2<ApiResponse<Object>> requestShipmentOtp(@Field("user_id") String userId, @Field("shipment_id") String shipmentId, @Field("for_status") String forStatus, @Field("is_otp_sent_automatically") int autoMode);

    @FormUrlEncoded
    @POST("shipment/sendOtpToCancelShipment")
    l_2<ApiResponse<Object>> sendCancelShipmentOtp(@Field("shipment_id") String shipmentId);

    @FormUrlEncoded
    @POST("shipment/resendOtpToCancelShipment")
    l_2<ApiResponse<Object>> resendCancelShipmentOtp(@Field("shipment_id") String shipmentId);

    @FormUrlEncoded
    @POST("shipment/cancelShipmentByAgent")
    l_2<ApiResponse<Object>> cancelShipmentByAgent(@Field("shipment_id") String shipmentId, @Field("otp") String otp);

    @FormUrlEncoded
    @POST("shipment/resendLocationSms")
    l_2<ApiResponse<Object>> resendLocationSms(@Field("shipment_id") String shipmentId);

    @FormUrlEncoded
    @POST("shipment/getAgentHistory")
    l_2<ApiResponse<ShipmentHistoryEntry>> getAgentHistory(@Field("shipment_id") String shipmentId, @Field("agent_id") String agentId);

    @FormUrlEncoded
    @POST("shipment/getAgentDeliveredShipment")
    l_2<ApiResponse<OrderResponse>> getAgentDeliveredShipments(@Field("agent_id") String agentId);

    @FormUrlEncoded
    @POST("shipment/getOnHandShipmentsByAgent")
    l_2<ApiResponse<PoolsResponse>> getOnHandShipments(@Field("user_id") String agentId);

    @FormUrlEncoded
    @POST("shipment/getCompleteShipmentByUserID")
    l_2<ApiResponse<Object>> getCompleteShipments(@Field("user_id") String userId);

    @FormUrlEncoded
    @POST("batch/isDispatched")
    l_2<ApiResponse<Object>> isBatchDispatched(@Field("batch_ref_number") String batchId);

    @FormUrlEncoded
    @POST("shipment/insertSerials")
    l_2<ApiResponse<PoolsResponse>> insertSerials(@Field("shipment_id") String shipmentId, @Field("serials") String serials);

    @FormUrlEncoded
    @POST("shipment/getShipmentByIDForApp")
    l_2<ApiResponse<Shipment>> getShipmentById(@Field("shipment_id") String shipmentId, @Field("agent_lat") String lat, @Field("agent_long") String lng);

    @FormUrlEncoded
    @POST("shipment/getChecklist")
    l_2<ApiResponse<Checklist>> getChecklist(@Field("shipment_id") String shipmentId, @Field("status") String status);

    @FormUrlEncoded
    @POST("shipment/submitChecklist")
    l_2<ApiResponse<PoolsResponse>> submitChecklist(@Field("shipment_id") String shipmentId, @Field("for_status") String status, @Field("items") String checklistItems);

    @FormUrlEncoded
    @POST("payment/updateDuePaymentStatus")
    l_2<ApiResponse<Object>> updateDuePaymentStatus(@Field("order_num") String orderNum, @Field("agent_id") String agentId, @Field("payment_method") String paymentMethod);

    @FormUrlEncoded
    @POST("payment/getConstantsByCode")
    l_2<ApiResponse<LinkValue>> getConstantsByCode(@Field("code") String code);

    @FormUrlEncoded
    @POST("wallet/getCurrentCarryLimit")
    l_2<ApiResponse<WalletBalance>> getCurrentCarryLimit(@Field("user_id") String userId);

    @FormUrlEncoded
    @POST("wallet/getDefaultCarryLimit")
    l_2<ApiResponse<WalletBalance2>> getDefaultCarryLimit(@Field("user_id") String userId);

    /**
     * page is an int here, while other paged calls take it as a String; both reach the server as
     * the same digits.
     */
    @FormUrlEncoded
    @POST("wallet/getLimitHistory")
    l_2<ApiResponse<HistoryPoolResponse>> getLimitHistory(@Field("user_id") String userId, @Field("page") int page);

    @FormUrlEncoded
    @POST("eWallet/getBalance")
    l_2<ApiResponse<WalletBalance3>> getWalletBalance(@Field("user_id") String userId);

    @FormUrlEncoded
    @POST("eWallet/paymentReport")
    l_2<ApiResponse<HistoryPoolResponse>> getPaymentReport(@Field("user_id") String userId, @Field("page") int page);

    @FormUrlEncoded
    @POST("shipmentAlert/getAllDelayedShipmentByAgentID")
    l_2<ApiResponse<ShipmentDelay>> getDelayedShipments(@Field("agent_id") String agentId);

    @FormUrlEncoded
    @POST("notification/getAllNotifications")
    l_2<ApiResponse<NotificationList>> getAllNotifications(@Field("page") String page);

    /**
     * user_id is an int here, unlike the String ids used elsewhere.
     */
    @FormUrlEncoded
    @POST("notification/addDeviceToken")
    l_2<ApiResponse<Object>> addDeviceToken(@Field("user_id") int userId, @Field("device_token") String deviceToken);

    @FormUrlEncoded
    @POST("user/getUserInfo")
    l_2<ApiResponse<UserProfile>> getUserInfo(@Field("user_id") String userId);

    @FormUrlEncoded
    @POST("user/getUserBankInfo")
    l_2<ApiResponse<BankAccount>> getUserBankInfo(@Field("user_id") String userId);

    /**
     * All six values, the password included, are form-encoded in the request body rather than in
     * the URL.
     */
    @FormUrlEncoded
    @POST("user/appLogin")
    l_2<ApiResponse<UserProfile>> appLogin(@Field("identifier") String identifier, @Field("access_point") String accessPoint, @Field("use_otp") String useOtp, @Field("password") String password, @Field("version") String version, @Field("versionNumber") String versionNumber);

    @FormUrlEncoded
    @POST("user/updateAgentLocation")
    l_2<ApiResponse<Object>> updateAgentLocation(@Field("user_id") String userId, @Field("agent_lat") String lat, @Field("agent_long") String lng);

    @FormUrlEncoded
    @POST("user/updateAgentBasicInfo")
    l_2<ApiResponse<Object>> updateAgentBasicInfo(@Field("user_id") String userId, @Field("gender") int gender, @Field("dob") String dob, @Field("iban") String iban, @Field("bank_id") String bankId);

    @FormUrlEncoded
    @POST("user/validateApp2FA")
    l_2<ApiResponse<UserProfile>> validateApp2FA(@Field("user_id") String userId, @Field("otp") String otp, @Field("access_point") String accessPoint);

    @FormUrlEncoded
    @POST("user/appSendResetPasswordURL")
    l_2<ApiResponse<Object>> sendResetPasswordUrl(@Field("national_id") String nationalId, @Field("access_point") String accessPoint);

    @FormUrlEncoded
    @POST("user/submitResetPassword")
    l_2<ApiResponse<UserProfile>> submitResetPassword(@Field("identifier") String identifier, @Field("token") String token, @Field("new_password") String newPassword, @Field("access_point") String accessPoint);

    @FormUrlEncoded
    @POST("user/getTotalPrivatePool")
    l_2<ApiResponse<PrivatePoolCount>> getTotalPrivatePool(@Field("agent_id") String agentId);

    @FormUrlEncoded
    @POST("user/getAgentCustody")
    l_2<ApiResponse<CustodyResponse>> getAgentCustody(@Field("user_id") String userId, @Field("organization_id") String organizationId, @Field("status_code") String statusCode);

    @FormUrlEncoded
    @POST("prm/CheckOTP")
    l_2<ApiResponse<Object>> checkOtp(@Field("uuidRequest") String uuidRequest, @Field("otp") String otp);

    @FormUrlEncoded
    @POST("prm/SendOtpByPhone")
    l_2<ApiResponse<Object>> sendOtpByPhone(@Field("app_phone_number") String phoneNumber);

    @FormUrlEncoded
    @POST("prm/SendOtpByEmail")
    l_2<ApiResponse<Object>> sendOtpByEmail(@Field("email") String email);

    @FormUrlEncoded
    @POST("prm/createAgent")
    l_2<ApiResponse<Object>> createAgent(@Field("national_id") String nationalId, @Field("name") String name, @Field("mobile") String mobile, @Field("country_id") String countryId, @Field("city") String city, @Field("email") String email, @Field("smsOtpUUID") String smsOtpUuid, @Field("emailOtpUUID") String emailOtpUuid);

    /**
     * POST with no parameters, so Retrofit sends an empty request body. The same holds for the
     * next four calls.
     */
    @POST("prm/getStcDomains")
    l_2<ApiResponse<Object>> getStcDomains();

    @POST("prm/getTerms")
    l_2<ApiResponse<Object>> getTerms();

    @POST("user/getAllBanks")
    l_2<ApiResponse<Object>> getAllBanks();

    @POST("zone/getAllZones")
    l_2<ApiResponse<Object>> getAllZones();

    @POST("organization/getAllOrganizations")
    l_2<ApiResponse<Organization>> getAllOrganizations();

    @FormUrlEncoded
    @POST("user/logout")
    l_2<ApiResponse<UserProfile>> logout(@Field("user_id") String userId);

    /**
     * amount is a float converted with String.valueOf, so 150.5f is sent as amount=150.5.
     */
    @FormUrlEncoded
    @POST("eWallet/cashOut")
    l_2<ApiResponse<Object>> cashOut(@Field("user_id") String userId, @Field("amount") float amount, @Field("stcPay") int stcPay);

    /**
     * The leading slash makes the path host-absolute: it replaces any path in the base URL instead
     * of being appended to it. The same applies to the other /challenge calls. The reply is a bare
     * list, not wrapped in ApiResponse.
     */
    @GET("/challenge/get-active-challenges")
    l_2<List<Campaign>> getActiveChallenges();

    /**
     * national_id is percent-encoded into the path, so a slash in it cannot add a path segment.
     */
    @GET("/challenge/get-agent-challenges/{national_id}")
    l_2<List<ChallengeProgress>> getAgentChallenges(@Path("national_id") String nationalId);

    @GET("/challenge/get-agent-challenge-by-code/{national_id}/{challenge_name}")
    l_2<ChallengeProgress> getAgentChallengeByCode(@Path("national_id") String nationalId, @Path("challenge_name") String challengeName);

    @GET("/challenge/get-all-agent-challenges/{national_id}")
    l_2<List<ChallengeProgress>> getAllAgentChallenges(@Path("national_id") String nationalId);

    /**
     * Sends a JSON body through the converter, and the reply is a bare list.
     */
    @POST("/challenge/get-expected-challenges-by-shipment-id")
    l_2<List<ShipmentChallenge>> getExpectedChallenges(@Body ShipmentIdRequest request);

    /**
     * Chat and support chat calls return unwrapped bodies. Typing them as Object leaves the parsed
     * shape to the converter.
     */
    @POST("chat/start")
    l_2<Object> startChat(@Body ShipmentInfo request);

    @POST("chat/send")
    l_2<Object> sendChatMessage(@Body ChatRequest request);

    /**
     * Paths without a leading slash are appended to the base URL path, unlike the /challenge
     * calls.
     */
    @GET("chat/get-agent-chats/{agent_id}")
    l_2<List<ChatDetails>> getAgentChats(@Path("agent_id") String agentId);

    @GET("chat/get-chat-messages/{chatId}")
    l_2<List<ChatUpdate>> getChatMessages(@Path("chatId") String chatId);

    @POST("supportChat/start")
    l_2<Object> startSupportChat(@Body AgentChatPost request);

    @POST("supportChat/reply")
    l_2<Object> replySupportChat(@Body SupportChatPost request);

    @GET("supportChat/get-active-chat-by-agent-id/{agent_id}")
    l_2<List<SupportChatMessage>> getSupportChatsByAgent(@Path("agent_id") String agentId);

    /**
     * Both path values are percent-encoded, so an empty string leaves an empty segment, which the
     * server receives as a double slash.
     */
    @GET("chat/get-active-chat/{customerNumber}/{shipmentId}")
    l_2<ChatSummary> getActiveChat(@Path("customerNumber") String phone, @Path("shipmentId") String shipmentId);

    /**
     * An absolute URL overrides the base URL, so this call goes straight to the directions
     * service. The key travels as a query parameter, and a null waypoints value is dropped from
     * the query.
     */
    @GET("https://maps.googleapis.com/maps/api/directions/json")
    l_2<DirectionsResponse> getDirections(@Query("origin") String origin, @Query("destination") String destination, @Query("waypoints") String waypoints, @Query("key") String apiKey);
}
