/*
 * Declares the server calls as a Retrofit interface: each method names a path, sends its argument
 * as the POST body and returns an unstarted Call whose reply decodes into the Response envelope
 * with the payload type shown. Nothing is sent until a caller runs execute or enqueue on the Call,
 * as AttendanceHolder does with getAttendanceByMonth. A Call runs only once, so a retry needs a
 * fresh call from this interface. Calls typed Response<Object> leave the payload untyped, and the
 * list calls decode a JSON array of the named model.
 */
package com.ralrobex.sarthak;

import com.ralrobex.sarthak.data.modal.Activity;
import com.ralrobex.sarthak.data.modal.ActivityRequest;
import com.ralrobex.sarthak.data.modal.AssignedActivity;
import com.ralrobex.sarthak.data.modal.ChangePasswordRequest;
import com.ralrobex.sarthak.data.modal.ForgotRequest;
import com.ralrobex.sarthak.data.modal.ForgotResponse;
import com.ralrobex.sarthak.data.modal.GetAttendanceByMonthRequest;
import com.ralrobex.sarthak.data.modal.GetMyActivityByMonthRequest;
import com.ralrobex.sarthak.data.modal.GetMyTourByMonthRequest;
import com.ralrobex.sarthak.data.modal.GetTeamAvailableStatusRequest;
import com.ralrobex.sarthak.data.modal.Holiday;
import com.ralrobex.sarthak.data.modal.HolidayRequest;
import com.ralrobex.sarthak.data.modal.LoginRequest;
import com.ralrobex.sarthak.data.modal.MarkAttendance;
import com.ralrobex.sarthak.data.modal.MarkAttendanceResponse;
import com.ralrobex.sarthak.data.modal.MarkOfficeLocationRequest;
import com.ralrobex.sarthak.data.modal.MarkRandomAttendance;
import com.ralrobex.sarthak.data.modal.MyAttendance;
import com.ralrobex.sarthak.data.modal.OnlyTokenRequest;
import com.ralrobex.sarthak.data.modal.ProfilePicture;
import com.ralrobex.sarthak.data.modal.RNotification;
import com.ralrobex.sarthak.data.modal.Remark;
import com.ralrobex.sarthak.data.modal.Response;
import com.ralrobex.sarthak.data.modal.TeamInfo;
import com.ralrobex.sarthak.data.modal.Tour;
import com.ralrobex.sarthak.data.modal.TourRequest;
import com.ralrobex.sarthak.data.modal.Update;
import com.ralrobex.sarthak.data.modal.UpdateDeviceInformationRequest;
import com.ralrobex.sarthak.data.modal.UpdateFaceRequest;
import com.ralrobex.sarthak.data.modal.UpdateProfilePictureRequest;
import com.ralrobex.sarthak.data.modal.UpdateTokenRequest;
import com.ralrobex.sarthak.data.modal.UserNew;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The server's endpoints. Every call posts its request as JSON and replies with a Response
 * envelope; paths are relative to the base URL set in ResponseHandler.getClient.
 */
public interface ApiService {

    /**
     * The reply payload is a UserNew, and UserNew.getAccessToken is the token that
     * AttendanceHolder copies into its request.
     */
    @POST("Login")
    Call<Response<UserNew>> login(@Body LoginRequest request);

    /**
     * VerifyUser, SendOtp and ResetPassword all post a ForgotRequest, so only the path tells the
     * server which step is meant; only VerifyUser decodes a typed payload.
     */
    @POST("VerifyUser")
    Call<Response<ForgotResponse>> verifyUser(@Body ForgotRequest request);

    @POST("SendOtp")
    Call<Response<Object>> sendOtp(@Body ForgotRequest request);

    @POST("ResetPassword")
    Call<Response<Object>> resetPassword(@Body ForgotRequest request);

    /**
     * ResetFace and several of the read calls below need only the token, so they share the
     * OnlyTokenRequest body.
     */
    @POST("ResetFace")
    Call<Response<Object>> resetFace(@Body OnlyTokenRequest request);

    @POST("UpdateFace")
    Call<Response<Object>> updateFace(@Body UpdateFaceRequest request);

    /**
     * Unlike the other updates, this call decodes a typed Update payload rather than an untyped
     * one.
     */
    @POST("UpdateDeviceInformation")
    Call<Response<Update>> updateDeviceInformation(@Body UpdateDeviceInformationRequest request);

    @POST("UpdateToken")
    Call<Response<Object>> updateToken(@Body UpdateTokenRequest request);

    @POST("ChangePassword")
    Call<Response<Object>> changePassword(@Body ChangePasswordRequest request);

    @POST("UpdateProfilePicture")
    Call<Response<ProfilePicture>> updateProfilePicture(@Body UpdateProfilePictureRequest request);

    /**
     * Only MarkAttendance decodes a typed MarkAttendanceResponse; the other Mark calls below
     * return an untyped payload.
     */
    @POST("MarkAttendance")
    Call<Response<MarkAttendanceResponse>> markAttendance(@Body MarkAttendance request);

    @POST("MarkRandomAttendance")
    Call<Response<Object>> markRandomAttendance(@Body MarkRandomAttendance request);

    @POST("MarkActivity")
    Call<Response<Object>> markActivity(@Body ActivityRequest request);

    @POST("MarkTour")
    Call<Response<Object>> markTour(@Body TourRequest request);

    @POST("MarkOfficeLocation")
    Call<Response<Object>> markOfficeLocation(@Body MarkOfficeLocationRequest request);

    /**
     * AttendanceHolder.loadAttendance fills this request with token, month, year and shift id, and
     * MultiRoleCallback kind 5 receives the reply.
     */
    @POST("GetAttendanceByMonth")
    Call<Response<List<MyAttendance>>> getAttendanceByMonth(@Body GetAttendanceByMonthRequest request);

    /**
     * CheckLocation and RequestWithToken take the same body and decode the same List<Remark>, so
     * only the path tells them apart.
     */
    @POST("CheckLocation")
    Call<Response<List<Remark>>> checkLocation(@Body OnlyTokenRequest request);

    @POST("RequestWithToken")
    Call<Response<List<Remark>>> requestWithToken(@Body OnlyTokenRequest request);

    @POST("GetRandomAttendance")
    Call<Response<List<RNotification>>> getRandomAttendance(@Body OnlyTokenRequest request);

    @POST("CheckActivityStatus")
    Call<Response<List<AssignedActivity>>> checkActivityStatus(@Body OnlyTokenRequest request);

    @POST("GetHolidays")
    Call<Response<List<Holiday>>> getHolidays(@Body HolidayRequest request);

    @POST("GetMyActivityByMonth")
    Call<Response<List<Activity>>> getMyActivityByMonth(@Body GetMyActivityByMonthRequest request);

    @POST("GetMyTourByMonth")
    Call<Response<List<Tour>>> getMyTourByMonth(@Body GetMyTourByMonthRequest request);

    @POST("GetTeamAvailableStatus")
    Call<Response<List<TeamInfo>>> getTeamAvailableStatus(@Body GetTeamAvailableStatusRequest request);
}
