/*
 * Declares the remote calls for the client built in Rest; auth_login posts a LoginRequest as the
 * body to auth/login, relative to that base address.
 */
package com.ixmenex.hanSung.webservice;

import com.ixmenex.common.model.Info_Null;
import com.ixmenex.common.model.LoginRequest;
import com.ixmenex.common.model.LoginResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UsungComonService {

    @POST("auth/login")
    Call<LoginResponse<Info_Null>> auth_login(
            @Body LoginRequest auth
    );
}
