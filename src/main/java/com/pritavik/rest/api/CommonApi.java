/*
 * Retrofit interface declaring the app's JSON POST endpoints for animal lists, single animals,
 * profile, comments, likes, password reset and device token. Each method posts its body to a path
 * relative to the Retrofit base URL and returns a Call that the caller must execute or enqueue.
 * Bodies typed as Object accept any payload the configured converter can serialize; the two
 * profile calls take an OwnerProfile instead. Replies are parsed into the declared model types,
 * several of which are shared by more than one endpoint.
 */
package com.pritavik.rest.api;

import com.pritavik.model.Animal;
import com.pritavik.model.Comment;
import com.pritavik.model.ForgotPwdResponse;
import com.pritavik.model.GetUserData;
import com.pritavik.model.LikeUnLike;
import com.pritavik.model.OwnerProfile;
import com.pritavik.model.Response;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface CommonApi {
    /**
     * Only this endpoint sets explicit Content-Type and Accept headers; the others rely on what
     * the converter sends by default.
     */
    @POST("recent_addanimal_previousday")
    @Headers({"Content-Type: application/json;charset=utf-8", "Accept: application/json"})
    Call<Animal>
    recentlyAddedAnimalList(@Body Object postData);

    @POST("web_getAnimals")
    Call<Animal>
    currentLocationBasedAnimalList(@Body Object postData);

    @POST("web_myAnimal")
    Call<Animal>
    ownerAnimalList(@Body Object postData);

    @POST("web_getAnimals_by_time")
    Call<Animal>
    getLastUpdatedAnimalList(@Body Object postData);

    /**
     * Fetches one animal by id yet uses the same Animal reply type as the list calls.
     */
    @POST("web_get_animal_by_id")
    Call<Animal> getAddedNewAnimal(@Body Object postData);

    // advance serch animal result
    @POST("web_advance_serch")
    Call<Animal> advanceSearchBasedAnimalList(@Body Object postData);

    /**
     * Write calls such as add, sold status and delete all share the generic Response reply type.
     */
    @POST("web_addAnimal")
    Call<Response>
    postAnimalData(@Body Object postData);

    @POST("soldstatus")
    Call<Response>
    postSoldStatus(@Body Object postData);

    @POST("delete_animal")
    Call<Response>
    postDeleteId(@Body Object postData);

    //update user profile
    @POST("update_user_ImagePost")
    Call<OwnerProfile>
    sendUserProfile(@Body OwnerProfile postData);

    // web get user data
    @POST("web_getUserData")
    Call<GetUserData>
    getUserData(@Body OwnerProfile postData);

    ///comment api
    @POST("web_getComments")
    Call<Comment>
    commentList(@Body Object postData);

    /**
     * Same Comment reply type as commentList, for comments on the owner's animals.
     */
    @POST("web_myAnimalComments")
    Call<Comment>
    commentListMyAnimal(@Body Object postData);

    // request animal detail
    @POST("get_animal_detail")
    Call<Animal.AnimalInfo>
    getAnimalDetail(@Body Object postData);

    ///post comment api data
    @POST("web_addComments")
    Call<Response>
    postComment(@Body Object postData);

    //forgot_password api
    @POST("forgot_password")
    Call<ForgotPwdResponse>
    getForgotPwdRes(@Body Object postData);

    //last update new data
    @POST("web_update_data")
    Call<Response>
    postUpdateAnimalData(@Body Object postData);

    /**
     * Reuses ForgotPwdResponse as its reply type, so it parses the same response shape as
     * forgot_password.
     */
    @POST("buyer_model")
    Call<ForgotPwdResponse>
    getBuyerResponse(@Body Object postData);

    @POST("update_token")
    Call<Response>
    sendDeviceToken(@Body Object postData);

    // like Unlike api
    @POST("web_like_unlike_status")
    Call<LikeUnLike>
    likeUnlikeList(@Body Object postData);

    /**
     * Posts a like or unlike; the current state is read separately through likeUnlikeList.
     */
    @POST("web_like_unlike_animal")
    Call<Response>
    postLikeUnLike(@Body Object postData);
}
