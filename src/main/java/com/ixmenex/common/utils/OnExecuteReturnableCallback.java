/*
 * Extends UsAsync.OnExecuteCallback so that result handling returns a boolean. The final
 * onPostExecute forwards the result to onPostReturnableExecute and drops the boolean it returns.
 * Each nested subclass fetches a JsonArray in doInBackground. Its onPostReturnableExecute then
 * either shows an empty-data toast and returns false, or passes the array to an action given by
 * the caller and returns true.
 */
package com.ixmenex.common.utils;

import android.content.Context;

import com.google.gson.JsonArray;
import com.ixmenex.R;
import com.ixmenex.common.database.DefStaticQueryService;
import com.ixmenex.common.database.SelectExecuter;
import com.ixmenex.common.dialog.Action;
import com.ixmenex.common.dialog.Function;
import com.ixmenex.common.dialog.UsToast;
import com.ixmenex.common.form.LocalWork;
import com.ixmenex.common.webservice.UsRetrofit;

import java.io.IOException;

/**
 * Return 값이 있는 Retrofit Response를 핸들링 후 리턴값을 리턴하는 역할.
 * Return값이 Boolean이므로 onPostExecute 새로 선언을 하였음.
 * @param <Result> Return값이 있는경우 선언
 */
@Deprecated
public abstract class OnExecuteReturnableCallback<Result> extends UsAsync.OnExecuteCallback<Result> {
    /**
     * Final, so subclasses cannot skip onPostReturnableExecute; the boolean it returns goes
     * nowhere from here.
     */
    @Override
    protected final void onPostExecute(Result result) {
        onPostReturnableExecute(result);
    }
    /**
     * The base version handles nothing and reports false.
     */
    public boolean onPostReturnableExecute(Result result) {
        return false;
    }

    /**
     * Fetches the work type list for the business name of the LocalWork passed to the constructor.
     */
    public static class GetWorkTypeList extends OnExecuteReturnableCallback<JsonArray> {

        /*
            Call<JsonArray>가 실질적인 WebService에서 받은 결과를 출력하는 곳
         */

        Context context;
        LocalWork localWork;
        /**
         * Run only with a non-empty result; this field is separate from the onPostExecute method
         * of the same name.
         */
        Action.P1<JsonArray> onPostExecute;

        public GetWorkTypeList(Context context, LocalWork localWork, Action.P1<JsonArray> onPostExecute) {
            this.context = context;
            this.localWork = localWork;
            this.onPostExecute = onPostExecute;
        }

        /**
         * Builds the query from localWork and calls execute(). Any of the declared exceptions
         * passes out of this method without being caught.
         */
        @Override
        public JsonArray doInBackground() throws IOException, UsRetrofit.ResponseException, DefConst.MappingListNotFoundException {
            return DefStaticQueryService.CMN.getWorkTypeList(localWork.getBusinessName()).execute();
        }

        /**
         * A null or zero-size array shows the toast and skips onPostExecute, so that action only
         * ever receives at least one element.
         */
        @Override
        public boolean onPostReturnableExecute(JsonArray result) {

            /*
                Call<JsonArray>가 실질적인 WebService에서 받은 결과를 확인하는 곳
             */

            if(result == null || result.size() == 0) {
                UsToast.show(context, R.string.msg_plz_download_becuase_work_data_is_empty);
                return false;
            }
            onPostExecute.apply(result);
            return true;
        }
    }
    /**
     * Applies the same empty-result check as GetWorkTypeList, but the caller supplies the query
     * through onDoinBackground.
     */
    public static class GetCustomList extends OnExecuteReturnableCallback<JsonArray> {
        Context context;
        Function.P0<SelectExecuter.RetArray> onDoinBackground;
        Action.P1<JsonArray> onPostExecute;

        public GetCustomList(Context context, Function.P0<SelectExecuter.RetArray> onDoinBackground, Action.P1<JsonArray> onPostExecute) {
            this.context = context;
            this.onDoinBackground = onDoinBackground;
            this.onPostExecute = onPostExecute;
        }

        /**
         * apply() builds a new SelectExecuter.RetArray on each background run, and execute()
         * returns its JsonArray.
         */
        @Override
        public JsonArray doInBackground() throws IOException, UsRetrofit.ResponseException, DefConst.MappingListNotFoundException {
            return onDoinBackground.apply().execute();
        }

        @Override
        public boolean onPostReturnableExecute(JsonArray result) {
            if(result == null || result.size() == 0) {
                UsToast.show(context, R.string.msg_plz_download_becuase_work_data_is_empty);
                return false;
            }
            onPostExecute.apply(result);
            return true;
        }
    }
}
