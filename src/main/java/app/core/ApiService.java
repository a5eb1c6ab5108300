/*
 * Declares the Retrofit endpoints the app calls; each returns an RxJava Single that emits one
 * parsed response or an error. Most calls are form-encoded POSTs: their @Field parameters form the
 * body and the result is wrapped in ApiResponse. The challenge, chat and support-chat calls send
 * JSON bodies or path segments and return bare models or lists. getDirections goes to an absolute
 * external URL. Paths without a leading slash resolve under the base URL's path, while the
 * /challenge paths resolve from the host root.
 */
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
import app.shipment.model.Shipment;
import app.shipment.model.ShipmentChallenge;
import app.shipment.model.ShipmentHistoryEntry;
import app.shipment.model.ShipmentIdRequest;
import app.shipment.model.ShipmentOverview;
import app.shipment.model.PrivatePoolCount;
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

import io.reactivex.Single;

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
     * Posts to the same path as getUserShipmentsByStatus. That method adds filter_by_status and
     * parses the reply as ShipmentCountResponse instead of OrderHistoryResponse. Retrofit leaves
     * null field values out of the form body, so a null page is simply not sent.
     */
    @FormUrlEncoded
    @POST("user/getShipments")
    Single<ApiResponse<OrderHistoryResponse>> getUserShipmentsPage(@Field("user_id") String userId, @Field("page") String page);

    @FormUrlEncoded
    @POST("user/getShipments")
    Single<ApiResponse<ShipmentCountResponse>> getUserShipmentsByStatus(@Field("user_id") String userId, @Field("filter_by_status") String filterByStatus, @Field("page") String page);

    /**
     * serials is sent as one form value, so several serials must be joined into a single string
     * before the call. The acting user goes under changed_by_user_id, not user_id.
     */
    @FormUrlEncoded
    @POST("shipment/scanItems")
    Single<ApiResponse<Shipment>> scanItems(@Field("changed_by_user_id") String userId, @Field("shipment_id") String shipmentId, @Field("serials") String serials, @Field("new_status") String newStatus);

    @FormUrlEncoded
    @POST("shipment/assign")
    Single<ApiResponse<Shipment>> assignShipment(@Field("agent_id") String userId, @Field("shipment_id") int shipmentId, @Query("comment") String comment, @Field("agent_lat") String lat, @Field("agent_long") String lng);

    @FormUrlEncoded
    @POST("shipment/getCancellationReasons")
    Single<ApiResponse<CancelListData>> getCancellationReasons(@Field("for_status") String status, @Field("organization_id") String organizationId);

    /**
     * ChallengeFilter is serialized as a JSON body by the configured converter, not form-encoded.
     * The public pool call below takes the same filter type.
     */
    @POST("user/getPrivatePool")
    Single<ApiResponse<Shipment>> getPrivatePool(@Body ChallengeFilter body);

    @POST("user/getPublicPool")
    Single<ApiResponse<Shipment>> getPublicPool(@Body ChallengeFilter body);

    @FormUrlEncoded
    @POST("batch/getPrivateBatch")
    Single<ApiResponse<Shipment>> getPrivateBatch(@Field("agent_id") String agentId);

    @FormUrlEncoded
    @POST("batch/getPublicBatch")
    Single<ApiResponse<Shipment>> getPublicBatch(@Field("agent_id") String agentId);

    /**
     * The batch calls identify a batch by its batch_ref_number string, not by a numeric id.
     */
    @FormUrlEncoded
    @POST("batch/getBatchDetails")
    Single<ApiResponse<ShipmentOverview>> getBatchDetails(@Field("batch_ref_number") String batchId);

    @FormUrlEncoded
    @POST("batch/assignBatch")
    Single<ApiResponse<Shipment>> assignBatch(@Field("batch_ref_number") String batchId, @Field("agent_id") String agentId);

    @FormUrlEncoded
    @POST("batch/unAssignBatch")
    Single<ApiResponse<Shipment>> unAssignBatch(@Field("agent_id") String agentId, @Field("batch_ref_number") String batchId, @Field("reason") String reason);

    /**
     * Like assignShipment and confirmShipment, this sends comment in the URL query rather than in
     * the form body.
     */
    @FormUrlEncoded
    @POST("shipment/dispatch")
    Single<ApiResponse<Shipment>> dispatchShipment(@Field("shipment_id") String shipmentId, @Query("comment") String comment);

    @FormUrlEncoded
    @POST("shipment/confirm")
    Single<ApiResponse<Object>> confirmShipment(@Field("shipment_id") String shipmentId, @Field("phone_call_duration") String callDuration, @Query("comment") String comment);

    /**
     * Unlike dispatch and confirm, hold and rejectAfterDispatch send comment as a form field
     * inside the body.
     */
    @FormUrlEncoded
    @POST("shipment/hold")
    Single<ApiResponse<Object>> holdShipment(@Field("shipment_id") String shipmentId, @Field("comment") String comment, @Field("cancellation_reason_id") String reason);

    @FormUrlEncoded
    @POST("shipment/rejectAfterDispatch")
    Single<ApiResponse<Object>> rejectAfterDispatch(@Field("shipment_id") String shipmentId, @Field("comment") String comment, @Field("cancellation_reason_id") String reasonId);

    /**
     * All three deposit variants send agent_id and shipment_id. The POS ones add posResponse as a
     * single string, so any structured terminal result must be serialized by the caller first.
     */
    @FormUrlEncoded
    @POST("shipment/depositPOD")
    Single<ApiResponse<Object>> depositPod(@Field("agent_id") String agentId, @Field("shipment_id") String shipmentId);

    @FormUrlEncoded
    @POST("shipment/depositBySoftPOS")
    Single<ApiResponse<Object>> depositBySoftPos(@Field("agent_id") String agentId, @Field("shipment_id") String shipmentId, @Field("posResponse") String posResponse);

    @FormUrlEncoded
    @POST("shipment/depositByPOS")
    Single<ApiResponse<Object>> depositByPos(@Field("agent_id") String agentId, @Field("shipment_id") String shipmentId, @Field("posResponse") String posResponse);

    /**
     * This call is keyed by order_num instead of a shipment id, like updateDuePaymentStatus, and
     * carries a comment as a form field.
     */
    @FormUrlEncoded
    @POST("shipment/depositAgentDueBySoftPOS")
    Single<ApiResponse<Object>> depositAgentDueBySoftPos(@Field("order_num") String orderNum, @Field("agent_id") String agentId, @Field("posResponse") String posResponse, @Field("comment") String comment);

    @FormUrlEncoded
    @POST("payment/resendPODSMS")
    Single<ApiResponse<Object>> resendPodSms(@Field("shipment_id") String shipmentId);

    @FormUrlEncoded
    @POST("payment/sendAgentPODSMS")
    Single<ApiResponse<CheckResponseWrapper>> sendAgentPodSms(@Field("agent_id") String agentId);

    @FormUrlEncoded
    @POST("shipment/deliver")
    Single<ApiResponse<Shipment>> deliverShipment(@Field("shipment_id") String shipmentId, @Field("comment") String comment);

    @FormUrlEncoded
    @POST("shipment/validateOTP")
    Single<ApiResponse<Shipment>> validateShipmentOtp(@Field("user_id") String userId, @Field("shipment_id") String shipmentId, @Field("otp") String otp, @Field("new_status") String newStatus);

    /**
     * autoMode is an int sent as decimal text, for example 1 becomes "1". for_status names the
     * status the OTP is for, matching new_status in validateShipmentOtp.
     */
    @FormUrlEncoded
    @POST("shipment/requestOTP")
    Single<ApiResponse<Object>> requestShipmentOtp(@Field("user_id") String userId, @Field("shipment_id") String shipmentId, @Field("for_status") String forStatus, @Field("is_otp_sent_automatically") int autoMode);

    @FormUrlEncoded
    @POST("shipment/sendOtpToCancelShipment")
    Single<ApiResponse<Object>> sendCancelShipmentOtp(@Field("shipment_id") String shipmentId);

    @FormUrlEncoded
    @POST("shipment/resendOtpToCancelShipment")
    Single<ApiResponse<Object>> resendCancelShipmentOtp(@Field("shipment_id") String shipmentId);

    /**
     * The OTP is sent in this separate call. The send and resend calls above carry only the
     * shipment id.
     */
    @FormUrlEncoded
    @POST("shipment/cancelShipmentByAgent")
    Single<ApiResponse<Object>> cancelShipmentByAgent(@Field("shipment_id") String shipmentId, @Field("otp") String otp);

    @FormUrlEncoded
    @POST("shipment/resendLocationSms")
    Single<ApiResponse<Object>> resendLocationSms(@Field("shipment_id") String shipmentId);

    @FormUrlEncoded
    @POST("shipment/getAgentHistory")
    Single<ApiResponse<ShipmentHistoryEntry>> getAgentHistory(@Field("shipment_id") String shipmentId, @Field("agent_id") String agentId);

    @FormUrlEncoded
    @POST("shipment/getAgentDeliveredShipment")
    Single<ApiResponse<OrderResponse>> getAgentDeliveredShipments(@Field("agent_id") String agentId);

    /**
     * The agent id is sent under the user_id key, unlike the other agent calls, which use
     * agent_id.
     */
    @FormUrlEncoded
    @POST("shipment/getOnHandShipmentsByAgent")
    Single<ApiResponse<Shipment>> getOnHandShipments(@Field("user_id") String agentId);

    /**
     * ApiResponse<Object> leaves the payload untyped. With a Gson converter it arrives as nested
     * maps, lists, strings and doubles that the caller must inspect itself.
     */
    @FormUrlEncoded
    @POST("shipment/getCompleteShipmentByUserID")
    Single<ApiResponse<Object>> getCompleteShipments(@Field("user_id") String userId);

    @FormUrlEncoded
    @POST("batch/isDispatched")
    Single<ApiResponse<Object>> isBatchDispatched(@Field("batch_ref_number") String batchId);

    @FormUrlEncoded
    @POST("shipment/insertSerials")
    Single<ApiResponse<Shipment>> insertSerials(@Field("shipment_id") String shipmentId, @Field("serials") String serials);

    /**
     * Coordinates are passed as preformatted strings, so the caller decides their precision and
     * decimal format.
     */
    @FormUrlEncoded
    @POST("shipment/getShipmentByIDForApp")
    Single<ApiResponse<Shipment>> getShipmentById(@Field("shipment_id") String shipmentId, @Field("agent_lat") String lat, @Field("agent_long") String lng);

    @FormUrlEncoded
    @POST("shipment/getChecklist")
    Single<ApiResponse<Checklist>> getChecklist(@Field("shipment_id") String shipmentId, @Field("status") String status);

    @FormUrlEncoded
    @POST("shipment/submitChecklist")
    Single<ApiResponse<Shipment>> submitChecklist(@Field("shipment_id") String shipmentId, @Field("for_status") String status, @Field("items") String checklistItems);

    @FormUrlEncoded
    @POST("payment/updateDuePaymentStatus")
    Single<ApiResponse<Object>> updateDuePaymentStatus(@Field("order_num") String orderNum, @Field("agent_id") String agentId, @Field("payment_method") String paymentMethod);

    @FormUrlEncoded
    @POST("payment/getConstantsByCode")
    Single<ApiResponse<LinkValue>> getConstantsByCode(@Field("code") String code);

    @FormUrlEncoded
    @POST("wallet/getCurrentCarryLimit")
    Single<ApiResponse<WalletBalance>> getCurrentCarryLimit(@Field("user_id") String userId);

    @FormUrlEncoded
    @POST("wallet/getDefaultCarryLimit")
    Single<ApiResponse<WalletBalance2>> getDefaultCarryLimit(@Field("user_id") String userId);

    /**
     * page is an int here and in getPaymentReport, while the shipment and notification lists take
     * page as a string.
     */
    @FormUrlEncoded
    @POST("wallet/getLimitHistory")
    Single<ApiResponse<HistoryPoolResponse>> getLimitHistory(@Field("user_id") String userId, @Field("page") int page);

    @FormUrlEncoded
    @POST("eWallet/getBalance")
    Single<ApiResponse<WalletBalance3>> getWalletBalance(@Field("user_id") String userId);

    @FormUrlEncoded
    @POST("eWallet/paymentReport")
    Single<ApiResponse<HistoryPoolResponse>> getPaymentReport(@Field("user_id") String userId, @Field("page") int page);

    @FormUrlEncoded
    @POST("shipmentAlert/getAllDelayedShipmentByAgentID")
    Single<ApiResponse<ShipmentDelay>> getDelayedShipments(@Field("agent_id") String agentId);

    @FormUrlEncoded
    @POST("notification/getAllNotifications")
    Single<ApiResponse<NotificationList>> getAllNotifications(@Field("page") String page);

    /**
     * user_id is an int here, while the other calls take it as a string. Both are sent as decimal
     * text in the form body.
     */
    @FormUrlEncoded
    @POST("notification/addDeviceToken")
    Single<ApiResponse<Object>> addDeviceToken(@Field("user_id") int userId, @Field("device_token") String deviceToken);

    @FormUrlEncoded
    @POST("user/getUserInfo")
    Single<ApiResponse<UserProfile>> getUserInfo(@Field("user_id") String userId);

    @FormUrlEncoded
    @POST("user/getUserBankInfo")
    Single<ApiResponse<BankAccount>> getUserBankInfo(@Field("user_id") String userId);

    /**
     * Every value is sent as text, including use_otp. Both version and versionNumber are separate
     * fields, so both must be supplied. The reply is parsed as UserProfile, the same model
     * validateApp2FA returns.
     */
    @FormUrlEncoded
    @POST("user/appLogin")
    Single<ApiResponse<UserProfile>> appLogin(@Field("identifier") String identifier, @Field("access_point") String accessPoint, @Field("use_otp") String useOtp, @Field("password") String password, @Field("version") String version, @Field("versionNumber") String versionNumber);

    @FormUrlEncoded
    @POST("user/updateAgentLocation")
    Single<ApiResponse<Object>> updateAgentLocation(@Field("user_id") String userId, @Field("agent_lat") String lat, @Field("agent_long") String lng);

    @FormUrlEncoded
    @POST("user/updateAgentBasicInfo")
    Single<ApiResponse<Object>> updateAgentBasicInfo(@Field("user_id") String userId, @Field("gender") int gender, @Field("dob") String dob, @Field("iban") String iban, @Field("bank_id") String bankId);

    @FormUrlEncoded
    @POST("user/validateApp2FA")
    Single<ApiResponse<UserProfile>> validateApp2FA(@Field("user_id") String userId, @Field("otp") String otp, @Field("access_point") String accessPoint);

    @FormUrlEncoded
    @POST("user/appSendResetPasswordURL")
    Single<ApiResponse<Object>> sendResetPasswordUrl(@Field("national_id") String nationalId, @Field("access_point") String accessPoint);

    @FormUrlEncoded
    @POST("user/submitResetPassword")
    Single<ApiResponse<UserProfile>> submitResetPassword(@Field("identifier") String identifier, @Field("token") String token, @Field("new_password") String newPassword, @Field("access_point") String accessPoint);

    @FormUrlEncoded
    @POST("user/getTotalPrivatePool")
    Single<ApiResponse<PrivatePoolCount>> getTotalPrivatePool(@Field("agent_id") String agentId);

    @FormUrlEncoded
    @POST("user/getAgentCustody")
    Single<ApiResponse<CustodyResponse>> getAgentCustody(@Field("user_id") String userId, @Field("organization_id") String organizationId, @Field("status_code") String statusCode);

    /**
     * checkOtp verifies an OTP by its request UUID. createAgent later takes one UUID per channel,
     * smsOtpUUID and emailOtpUUID, together with the profile fields.
     */
    @FormUrlEncoded
    @POST("prm/CheckOTP")
    Single<ApiResponse<Object>> checkOtp(@Field("uuidRequest") String uuidRequest, @Field("otp") String otp);

    @FormUrlEncoded
    @POST("prm/SendOtpByPhone")
    Single<ApiResponse<Object>> sendOtpByPhone(@Field("app_phone_number") String phoneNumber);

    @FormUrlEncoded
    @POST("prm/SendOtpByEmail")
    Single<ApiResponse<Object>> sendOtpByEmail(@Field("email") String email);

    @FormUrlEncoded
    @POST("prm/createAgent")
    Single<ApiResponse<Object>> createAgent(@Field("national_id") String nationalId, @Field("name") String name, @Field("mobile") String mobile, @Field("country_id") String countryId, @Field("city") String city, @Field("email") String email, @Field("smsOtpUUID") String smsOtpUuid, @Field("emailOtpUUID") String emailOtpUuid);

    @POST("prm/getStcDomains")
    Single<ApiResponse<Object>> getStcDomains();

    @POST("prm/getTerms")
    Single<ApiResponse<Object>> getTerms();

    @POST("user/getAllBanks")
    Single<ApiResponse<Object>> getAllBanks();

    @POST("zone/getAllZones")
    Single<ApiResponse<Object>> getAllZones();

    @POST("organization/getAllOrganizations")
    Single<ApiResponse<Organization>> getAllOrganizations();

    @FormUrlEncoded
    @POST("user/logout")
    Single<ApiResponse<UserProfile>> logout(@Field("user_id") String userId);

    /**
     * amount is a float converted with String.valueOf, so 12.5f is sent as "12.5" and 10000000f as
     * "1.0E7". stcPay is an int flag sent as decimal text.
     */
    @FormUrlEncoded
    @POST("eWallet/cashOut")
    Single<ApiResponse<Object>> cashOut(@Field("user_id") String userId, @Field("amount") float amount, @Field("stcPay") int stcPay);

    @GET("/challenge/get-active-challenges")
    Single<List<Campaign>> getActiveChallenges();

    @GET("/challenge/get-agent-challenges/{national_id}")
    Single<List<ChallengeProgress>> getAgentChallenges(@Path("national_id") String nationalId);

    /**
     * Path values are percent-encoded by Retrofit, so a challenge name containing a space is sent
     * as %20 inside the segment.
     */
    @GET("/challenge/get-agent-challenge-by-code/{national_id}/{challenge_name}")
    Single<ChallengeProgress> getAgentChallengeByCode(@Path("national_id") String nationalId, @Path("challenge_name") String challengeName);

    @GET("/challenge/get-all-agent-challenges/{national_id}")
    Single<List<ChallengeProgress>> getAllAgentChallenges(@Path("national_id") String nationalId);

    /**
     * The shipment id is wrapped in a ShipmentIdRequest JSON body instead of a form field, and the
     * reply is a bare list.
     */
    @POST("/challenge/get-expected-challenges-by-shipment-id")
    Single<List<ShipmentChallenge>> getExpectedChallenges(@Body ShipmentIdRequest request);

    /**
     * The chat and support-chat start, send and reply calls return Single<Object>, leaving their
     * response shape to the caller.
     */
    @POST("chat/start")
    Single<Object> startChat(@Body ShipmentInfo request);

    @POST("chat/send")
    Single<Object> sendChatMessage(@Body ChatRequest request);

    /**
     * No leading slash, so this path resolves under the base URL's path, unlike the challenge
     * endpoints.
     */
    @GET("chat/get-agent-chats/{agent_id}")
    Single<List<ChatDetails>> getAgentChats(@Path("agent_id") String agentId);

    @GET("chat/get-chat-messages/{chatId}")
    Single<List<ChatUpdate>> getChatMessages(@Path("chatId") String chatId);

    @POST("supportChat/start")
    Single<Object> startSupportChat(@Body AgentChatPost request);

    @POST("supportChat/reply")
    Single<Object> replySupportChat(@Body SupportChatPost request);

    @GET("supportChat/get-active-chat-by-agent-id/{agent_id}")
    Single<List<SupportChatMessage>> getSupportChatsByAgent(@Path("agent_id") String agentId);

    /**
     * Both the customer number and the shipment id are path segments, and the reply is a single
     * ChatSummary rather than a list.
     */
    @GET("chat/get-active-chat/{customerNumber}/{shipmentId}")
    Single<ChatSummary> getActiveChat(@Path("customerNumber") String phone, @Path("shipmentId") String shipmentId);

    /**
     * The absolute URL replaces the base URL entirely. The key is passed per call as a query
     * parameter, and a null waypoints value is left out of the query.
     */
    @GET("https://maps.googleapis.com/maps/api/directions/json")
    Single<DirectionsResponse> getDirections(@Query("origin") String origin, @Query("destination") String destination, @Query("waypoints") String waypoints, @Query("key") String apiKey);
}
