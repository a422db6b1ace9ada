/*
 * Declares the app's HTTP API as a Retrofit interface, covering login and profile, KYC and bank
 * details, AEPS and micro ATM ledgers and redemptions, money transfer (DMT), BBPS bill payment and
 * recharge. Every method describes one POST to a path relative to the client's base URL and
 * returns a Call whose JSON reply is parsed into the model type named in its signature. Methods
 * share no state; any order between calls, such as fetching a bill before paying it, is up to the
 * callers. All methods but createSender and getdetails send the apicode header.
 */
package com.calderel.divyapay.Interface;

import com.calderel.divyapay.Model.AepsBankTransaction;
import com.calderel.divyapay.Model.AepsDetails;
import com.calderel.divyapay.Model.AepsStatus;
import com.calderel.divyapay.Model.AepsTransaction;
import com.calderel.divyapay.Model.BankListResponse;
import com.calderel.divyapay.Model.BankModel;
import com.calderel.divyapay.Model.BankResponse;
import com.calderel.divyapay.Model.Bbps2operater;
import com.calderel.divyapay.Model.Bbpsservice;
import com.calderel.divyapay.Model.BussinessType;
import com.calderel.divyapay.Model.Dmt.Dmt2Model;
import com.calderel.divyapay.Model.Dmt.DmtBank;
import com.calderel.divyapay.Model.DmtTransaction;
import com.calderel.divyapay.Model.DmtTransfer;
import com.calderel.divyapay.Model.DoopservicesResponse;
import com.calderel.divyapay.Model.MicroAtmModel;
import com.calderel.divyapay.Model.MicroSettlement;
import com.calderel.divyapay.Model.MiniStatement;
import com.calderel.divyapay.Model.Operatorlist;
import com.calderel.divyapay.Model.Parameterlist;
import com.calderel.divyapay.Model.ProfileResponse;
import com.calderel.divyapay.Model.Response;
import com.calderel.divyapay.Model.ResponseDmt;
import com.calderel.divyapay.Model.StateTransaction;
import com.calderel.divyapay.Model.TransactionResponse;
import com.calderel.divyapay.Model.Transactionlist;
import com.calderel.divyapay.Model.UserData;
import com.calderel.divyapay.Model.WalletTransaction;
import com.calderel.divyapay.Model.fetchbill.Bbps2fetchbill;
import com.calderel.divyapay.Model.news.News;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Each Call is inert until execute() or enqueue() is run, and one Call can run only once, so a
 * retry needs clone(). The paths have no leading slash, so Retrofit appends them to the base URL's
 * path, and that base URL must end with a slash.
 */
public interface Apiinterface {
    @FormUrlEncoded
    @Headers("apicode:API_CODE_PLACEHOLDER")
    @POST("login")
    Call<Response> login(@Field("username")String username,@Field("password")String password);

    /**
     * Form keys come from the annotations, not the Java names: the fourth argument,
     * repeatPassword, goes out as confirmPassword. Nothing here checks that it matches
     * newPassword.
     */
    @FormUrlEncoded
    @Headers("apicode:API_CODE_PLACEHOLDER")
    @POST("changePassword")
    Call<Response> change_password(@Field("uUid")String uUid,@Field("oldPassword")String password,@Field("newPassword")String newPassword,@Field("confirmPassword")String repeatPassword);

    /**
     * HTTP header names are case-insensitive, so Apicode here and apicode elsewhere reach the
     * server as the same header.
     */
    @FormUrlEncoded
    @Headers("Apicode:API_CODE_PLACEHOLDER")
    @POST("profile")
    Call<ProfileResponse> getprofile(@Field("uUid")String uUid);

    /**
     * Twelve positional fields, so argument order matters: the seventh value is sent as pin and
     * the ninth as businessType. A null argument is left out of the body rather than sent empty.
     */
    @FormUrlEncoded
    @Headers("Apicode:API_CODE_PLACEHOLDER")
    @POST("profileUpdate")
    Call<Response> updateprofile(@Field("uUid")String uUid,@Field("company")String CompanyName,@Field("addressLine1")String BusinessAddress1,@Field("addressLine2")String BusinessAddress2,@Field("city")String city
            ,@Field("state")String state,@Field("pin")String zipCode,@Field("alMobile")String Alternatemobileno,@Field("businessType")String BussinessType,@Field("district")String district,@Field("dob")String dob,@Field("name")String name);
    /**
     * The keys here are accountNo, bankBranch and ifsc, which differ from the accountNumber,
     * branchName and ifscCode keys used by add_bank_details.
     */
    @FormUrlEncoded
    @Headers("apicode:API_CODE_PLACEHOLDER")
    @POST("bankAccountUpdate")
    Call<Response> update_bank_details(@Field("uUid")String uUid, @Field("beneName")String accountname,@Field("accountNo")String Accountnumber,@Field("bankName")String bankname
            ,@Field("bankBranch")String branchname, @Field("ifsc")String ifscCode, @Field("cheque")String cheque);
    /**
     * The four document fields are plain strings in one URL-encoded form body, not multipart
     * parts, so whatever text the caller passes is what the server receives.
     */
    @FormUrlEncoded
    @Headers("apicode:API_CODE_PLACEHOLDER")
    @POST("kycUpdate")
    Call<Response> update_kyc(@Field("uUid")String uUid, @Field("profileImage")String profileimage,@Field("aadhaarImage")String aadharimage,@Field("panImage")String panimage,@Field("gstImage")String gstimage);
    @FormUrlEncoded
    @Headers("apicode:API_CODE_PLACEHOLDER")
    @POST("districtsByState")
    Call<Response> district(@Field("stateid")String stateid);

    /**
     * Latitude and longitude are Doubles turned into text, so 12.5 goes out as latitude=12.5;
     * passing null drops the key entirely.
     */
    @FormUrlEncoded
    @Headers("Apicode:API_CODE_PLACEHOLDER")
    @POST("miniStatement")
    Call<MiniStatement> ministatement(@Field("uUid")String uUid, @Field("bankiin")String bankiin,@Field("adhaarNumber")String aadharnumber,@Field("mobileNumber")String mobilenumber
            ,@Field("srno")String serialnumber,@Field("aadhaardata")String aadhardata, @Field("latitude")Double latitude,@Field("longitude") Double longitude);
    /**
     * Parses into DmtBank, the same model used by getDmtbanklist, getTransfer and
     * getCheckTransaction.
     */
    @FormUrlEncoded
    @Headers("Apicode:API_CODE_PLACEHOLDER")
    @POST("verifyHyDmtAccount")
    Call<DmtBank> getverify(@Field("uUid")String uUid, @Field("accountNumber")String acc_no,@Field("bankIfsc")String bankifsc);

    @FormUrlEncoded
    @Headers("Apicode:API_CODE_PLACEHOLDER")
    @POST("addUserBankAccounts")
    Call<Response> add_bank_details(@Field("uUid")String uUid, @Field("beneName")String name,@Field("accountNumber")String accno,@Field("bankName")String bankname
            ,@Field("branchName")String branchname, @Field("ifscCode")String ifsc);

    /**
     * Sends only uUid to aepsTransactions and parses a TransactionResponse; aeps_transaction2 hits
     * the same path with a date range and a different model.
     */
    @FormUrlEncoded
    @Headers("apicode:API_CODE_PLACEHOLDER")
    @POST("aepsTransactions")
    Call<TransactionResponse> aeps_transaction(@Field("uUid") String uuid);

    //aeps bank transaction
    @FormUrlEncoded
    @Headers("apicode:API_CODE_PLACEHOLDER")
    @POST("aepsBankTransactions")
    Call<AepsBankTransaction> aeps_banktransaction(@Field("uUid") String uuid,@Field("startDate") String startdate,@Field("endDate") String enddate);

    /**
     * The third parameter is sent under the endDate key whatever its Java name; date strings are
     * passed through unformatted.
     */
    @FormUrlEncoded
    @Headers("apicode:API_CODE_PLACEHOLDER")
    @POST("aepsTransactions")
    Call<AepsTransaction> aeps_transaction2(@Field("uUid") String uuid, @Field("startDate")String startDate, @Field("endDate")String lendate);

    /**
     * The amount is a String, so no numeric formatting happens here and "100.50" is sent exactly
     * as given.
     */
    @FormUrlEncoded
    @Headers("apicode:API_CODE_PLACEHOLDER")
    @POST("redeemAepsToBank")
    Call<Response> move_to_bank(@Field("amount") String amount, @Field("uUid") String uuid, @Field("mtbBankAccount") String mtbacc);

    @FormUrlEncoded
    @Headers("apicode:API_CODE_PLACEHOLDER")
    @POST("redeemAepsToWallet")
    Call<Response> aeps_wallet(@Field("amount") String amount, @Field("uUid") String uuid);

    /**
     * Identical request to district: same path, same stateid field and the same Response type.
     */
    @FormUrlEncoded
    @Headers("apicode:API_CODE_PLACEHOLDER")
    @POST("districtsByState")
    Call<Response> getkyc(@Field("stateid")String stateid);

    @FormUrlEncoded
    @Headers("apicode:API_CODE_PLACEHOLDER")
    @POST("walletLedger")
    Call<WalletTransaction> wallet(@Field("uUid")String uUid,@Field ("startDate")String startDate,@Field("endDate")String endDate);

    /**
     * Identical to wallet in path, fields and return type; either one yields the same request.
     */
    @FormUrlEncoded
    @Headers("apicode:API_CODE_PLACEHOLDER")
    @POST("walletLedger")
    Call<WalletTransaction> wallet_transaction(@Field("uUid")String uUid,@Field ("startDate")String startDate,@Field("endDate")String endDate);

    @FormUrlEncoded
    @Headers("Apicode:API_CODE_PLACEHOLDER")
    @POST("resetPassword")
    Call<Response> forgetpass(@Field("username")String username);

    /**
     * Start and end dates travel as caller-formatted strings; this layer neither validates nor
     * reorders the range.
     */
    @FormUrlEncoded
    @Headers("Apicode:API_CODE_PLACEHOLDER")
    @POST("microAtmBankTransactions")
    Call<MicroSettlement> microatm_settlement(@Field("uUid")String uUid,@Field("startDate")String startDate,@Field("endDate")String endDate);

    @FormUrlEncoded
    @Headers("apicode:API_CODE_PLACEHOLDER")
    @POST("dmtTransactions")
    Call<DmtTransaction> dmt_transaction(@Field("uUid")String uUid,@Field("startDate")String startdt,@Field("endDate")String endDate);

    /**
     * Same fields as dmt_transaction but a different path and the Dmt2Model reply type.
     */
    @FormUrlEncoded
    @Headers("apicode:API_CODE_PLACEHOLDER")
    @POST("hyDmtTransactions")
    Call<Dmt2Model> dmt2_transaction(@Field("uUid")String uUid,@Field("startDate")String startdt,@Field("endDate")String endDate);

    @FormUrlEncoded
    @Headers("Apicode:API_CODE_PLACEHOLDER")
    @POST("microAtmTransactionList")
    Call<MicroAtmModel> microatm_transaction(@Field("uUid")String uUid,@Field("startDate")String startDate,@Field("endDate")String endDate);

    //Get aeps details
    @FormUrlEncoded
    @Headers("apicode:API_CODE_PLACEHOLDER")
    @POST("aeps2Outlet")
    Call<AepsDetails> getaeps(@Field("uUid")String uUid);

    /**
     * The JSONObject becomes one form value through Retrofit's default string conversion, which
     * calls toString(), so the whole object is sent as URL-encoded JSON text under the response
     * key.
     */
    @FormUrlEncoded
    @Headers("Apicode:API_CODE_PLACEHOLDER")
    @POST("microAtmTransaction")
    Call<AepsDetails> geterror(@Field("uUId")String uUid, @Field("response")JSONObject response);

    /**
     * Same path and reply type as getaeps, so both produce the same request for the same uUid.
     */
    @FormUrlEncoded
    @Headers("apicode:API_CODE_PLACEHOLDER")
    @POST("aeps2Outlet")
    Call<AepsDetails> microatm(@Field("uUid")String uuid);
//micro To bank

    @FormUrlEncoded
    @Headers("apicode:API_CODE_PLACEHOLDER")
    @POST("redeemMicroToBank")
    Call<Response>micro_to_bank(@Field("amount") String amount, @Field("uUid") String uuid,@Field("mtbBankAccount")String account);
//micro to wallet
    @FormUrlEncoded
    @Headers("apicode:API_CODE_PLACEHOLDER")
    @POST("redeemMicroToWallet")
    Call<Response> microatm_wallet(@Field("amount") String amount, @Field("uUid") String uuid);
    @Headers("apicode:API_CODE_PLACEHOLDER")
    @POST("states")
    Call<StateTransaction> getstates();

    @Headers("apicode:API_CODE_PLACEHOLDER")
    @POST("businessTypes")
    Call<BussinessType> getbussinesstype();
    @Headers("apicode:API_CODE_PLACEHOLDER")
    @POST("getBankLists")
    Call<BankResponse> getbank_list();

    @POST("createSender")
    Call<UserData> createSender(@Query("LastName") String lastname, @Query("FirstName")String firstname,@Query("SenderMobileNo") String singupmobile,@Query("uUid") String uUid);

    /**
     * The DMT sender and beneficiary calls identify the user with a userId field instead of the
     * uUid used elsewhere.
     */
    @FormUrlEncoded
    @Headers("apicode:API_CODE_PLACEHOLDER")
    @POST("bankList")
    Call<BankResponse>getbanklist(@Field("userId")String userId );

    /**
     * The OTP is sent as beneOTP together with the same SenderMobileNo and BankAccount values used
     * when the beneficiary was added.
     */
    @FormUrlEncoded
    @Headers("apicode:API_CODE_PLACEHOLDER")
    @POST("otpVerifyDmtBeneficiary")
    Call<BankResponse> otpverifybenificary(@Field("userId")String userid, @Field("SenderMobileNo")String senderno, @Field("BankAccount")String account,@Field("beneOTP")String otp);

    /**
     * The IFSC goes out under the BankCode_IFSC key, matching verifybenificary.
     */
    @FormUrlEncoded
    @Headers("apicode:API_CODE_PLACEHOLDER")
    @POST("addDmtBeneficiary")
    Call<Response> addbenificary(@Field("userId")String userid, @Field("SenderMobileNo")String senderno, @Field("beneName")String benename, @Field("BankAccount")String Acc,@Field("BankCode_IFSC")String IFSC,@Field("BankName")String bankname);

    @FormUrlEncoded
    @Headers("apicode:API_CODE_PLACEHOLDER")
    @POST("verifyDmtBeneficiary")
    Call<BankResponse> verifybenificary(@Field("userId")String userid, @Field("SenderMobileNo")String senderno, @Field("BankAccount")String account,@Field("BankCode_IFSC")String IFSC,@Field("BankName")String bankname);

    /**
     * Form-encoded but with no apicode header, and it identifies the user by uUid even though its
     * neighbours use userId.
     */
    @FormUrlEncoded
    @POST("getBeneficiary")
    Call<DmtTransfer> getdetails(@Field("SenderMobileNo")String senderno, @Field("uUid")String uUid);

    /**
     * Eleven positional fields; RecipientId is the tenth argument and source the last, so adding a
     * parameter means checking every caller's argument order.
     */
    @FormUrlEncoded
    @Headers("apicode:API_CODE_PLACEHOLDER")
    @POST("sendMoney")
    Call<Response> sendmoney(@Field("userId")String userid, @Field("SenderMobileNo")String senderno, @Field("account")String account, @Field("transamount")String transaction_amount,
                             @Field("name")String name,@Field("ifsc")String ifsc,@Field("bankname")String bankname,@Field("bankid")String bankid,@Field("benemobile")String benemobile,
                             @Field("RecipientId")String recipientbid,@Field("source")String Source);

    /**
     * Takes SenderOTP along with the names, so it posts the OTP together with the sender's details
     * in one request.
     */
    @FormUrlEncoded
    @Headers("apicode:API_CODE_PLACEHOLDER")
    @POST("createDmtSender")
    Call<Response> createsender(@Field("userId")String userid, @Field("SenderMobileNo")String senderno, @Field("cust_f_name")String fname, @Field("cust_l_name")String lname,@Field("SenderOTP")String otp);

    @FormUrlEncoded
    @Headers("apicode:API_CODE_PLACEHOLDER")
    @POST("getDmtSenderInfo")
    Call<ResponseDmt> getSenderinfo(@Field("userId")String userid, @Field("SenderMobileNo")String senderno);

    @Headers("Apicode:API_CODE_PLACEHOLDER")
    @POST("getNews")
    Call<News>getmode();

    @Headers("apicode:API_CODE_PLACEHOLDER")
    @POST("getBBPSServices")
    Call<Bbpsservice>Bbpsservice();

    /**
     * Operator list for the first BBPS version; get2operator serves the bbps2 calls with its own
     * Bbps2operater model.
     */
    @FormUrlEncoded
    @Headers("apicode:API_CODE_PLACEHOLDER")
    @POST("getBbpsOperatorsList")
    Call<Operatorlist>getoperator(@Field("service")String service);

    @FormUrlEncoded
    @Headers("apicode:API_CODE_PLACEHOLDER")
    @POST("getbbps2OperatorsList")
    Call<Bbps2operater>get2operator(@Field("service")String service);

    /**
     * Fetches the biller parameters for one operator code; the reply is a Parameterlist.
     */
    @FormUrlEncoded
    @Headers("apicode:API_CODE_PLACEHOLDER")
    @POST("getBbpsBillerParam")
    Call<Parameterlist>getoperatorparameter(@Field("operator")String operator) ;

    /**
     * Pairs with pay2bill: both send operator, uUid, mobile and billerNumber, and pay2bill adds
     * amount and duedate.
     */
    @FormUrlEncoded
    @Headers("apicode:API_CODE_PLACEHOLDER")
    @POST("bbps2BillFetch")
    Call<Bbps2fetchbill> fetch2bill(@Field("operator")String operator,@Field("uUid")String uUid,@Field("mobile")String mobile,
                                    @Field("billerNumber")String billerNumber);

    /**
     * Pairs with paybill, which repeats these five keys and adds billAmount.
     */
    @FormUrlEncoded
    @Headers("apicode:API_CODE_PLACEHOLDER")
    @POST("billFetch")
    Call<Response> fetchbill(@Field("operator")String operator,@Field("uUid")String uUid,@Field("billerMode")String biller_mode,
                             @Field("service")String service,@Field("caNumber")String caNumber);

    @FormUrlEncoded
    @Headers("apicode:API_CODE_PLACEHOLDER")
    @POST("processBbps2Payment")
    Call<Response>pay2bill(@Field("uUid")String uUid,@Field("operator")String operator,@Field("billerNumber")String billerNumber,@Field("mobile")String mobile,
                           @Field("amount")String amount,@Field("duedate")String duedate);

    @FormUrlEncoded
    @Headers("apicode:API_CODE_PLACEHOLDER")
    @POST("payBBPSBill")
    Call<Response>paybill(@Field("operator")String operator,@Field("uUid")String uUid,@Field("billerMode")String biller_mode,
                          @Field("service")String service,@Field("caNumber")String caNumber,@Field("billAmount")String Amount);

    /**
     * Location goes out as Double fields; null coordinates are omitted from the body instead of
     * being sent as blanks.
     */
    @FormUrlEncoded
    @Headers("apicode:API_CODE_PLACEHOLDER")
    @POST("aepsRegistration")
    Call<Response> aepsRegistration(@Field("uUid")String uUid,@Field("latitude")Double lat, @Field("longitude")Double lng);

    @FormUrlEncoded
    @Headers("apicode:API_CODE_PLACEHOLDER")
    @POST("getDoopmeOperatorsList")
    Call<Operatorlist>operator_list(@Field("service")String service);

    /**
     * Uses uppercase keys. STV is a primitive int, so it can never be null and is always present,
     * for example STV=0. The reply is parsed as Operatorlist, the same model as operator_list.
     */
    @FormUrlEncoded
    @Headers("apicode:API_CODE_PLACEHOLDER")
    @POST("processDoopmeRecharge")
    Call<Operatorlist>pay(@Field("uUid")String uUid,@Field("SERCODE")String opid,@Field("CUSTNO")String mobile,@Field("AMT")String amt,
                          @Field("STV")int stv,@Field("REFMOBILENO")String sendermobile);

    /**
     * Recharge history for a date range under the same startDate and endDate keys as the other
     * ledgers.
     */
    @FormUrlEncoded
    @Headers("apicode:API_CODE_PLACEHOLDER")
    @POST("rechargeTransactions")
    Call<Transactionlist>doopmetransaction(@Field("uUid")String uUid,@Field("startDate")String startdate,@Field("endDate")String endDate);

    @FormUrlEncoded
    @Headers("apicode:API_CODE_PLACEHOLDER")
    @POST("redeemAepsSettings")
    Call<AepsStatus> aeps_status(@Field("uUid")String uUid);

    @Headers("apicode:API_CODE_PLACEHOLDER")
    @POST("getDoopmeServices")
    Call<DoopservicesResponse>getservices();

    /**
     * Looks up a recharge by the reference passed as REFNO, together with the user's uUid.
     */
    @FormUrlEncoded
    @Headers("apicode:API_CODE_PLACEHOLDER")
    @POST("checkDoopmeTxnStatus")
    Call<DoopservicesResponse> doopmetxnstatus(@Field("uUid")String uUid,@Field("REFNO")String refId);

    /**
     * Returns the user's saved accounts as a BankModel.
     */
    @FormUrlEncoded
    @Headers("Apicode:API_CODE_PLACEHOLDER")
    @POST("getUserBankAccounts")
    Call<BankModel> getBank(@Field("uUid") String uuid);

    @Headers("Apicode:API_CODE_PLACEHOLDER")
    @POST("getaepsbankList")
    Call<BankListResponse> getprimebanklist();

    @Headers("Apicode:API_CODE_PLACEHOLDER")
    @POST("getHypDmtParams")
    Call<DmtBank> getDmtbanklist();

    /**
     * Ten fields carry both accountNumber with bankIfsc and upiId; any argument passed as null is
     * left out, so a call filling only upiId sends no account keys.
     */
    @FormUrlEncoded
    @Headers("Apicode:API_CODE_PLACEHOLDER")
    @POST("sendHyDmtMoney")
    Call<DmtBank> getTransfer(@Field("uUid") String uuid,@Field("transferType") String type,@Field("bankIfsc") String ifsc,@Field("accountNumber") String accountNumber,@Field("upiId") String upiId,@Field("amount") String amount,@Field("remarks") String remarks,@Field("beneName") String beneName,@Field("udf1") String udf1,@Field("udf2") String udf2);

    /**
     * Sends only the transaction id, with no uUid, and parses the status into DmtBank.
     */
    @FormUrlEncoded
    @Headers("Apicode:API_CODE_PLACEHOLDER")
    @POST("checkHyDmtTxnStatus")
    Call<DmtBank> getCheckTransaction(@Field("id") String id);
}
