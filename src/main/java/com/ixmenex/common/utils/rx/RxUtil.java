package com.ixmenex.common.utils.rx;

import com.ixmenex.common.utils.DefConst;
import com.ixmenex.common.webservice.UsRetrofit;
import com.ixmenex.common.webservice.model.BaseResponse;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RxUtil {

    /** 자료가 없음. */
    public static class NoSuchDataException extends RuntimeException {
        public NoSuchDataException(String msg) {
            super(msg);
        }
    }

    /** io 스레드에서 실행하고 메인 스레드에서 받는다. */
    public static <T> ObservableTransformer<T, T> applyScheduler() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 봉투를 벗겨 RESULT 를 돌려준다. 실패면 DS_MSG 를 담은 예외(자료 없음이면 NoSuchDataException, 아니면
     * UsRetrofit.CustomResponseException). RESULT 가 null 이면 clazz 의 빈 객체, clazz 가 null 이면 NoSuchDataException.
     */
    public static <T> Function<BaseResponse<T>, T> unwrapResponse(Class<T> clazz) {
        return response -> {
            if (!response.YN_SUCCESS) {
                if (response.CD_ERROR == DefConst.WebService.DATA_NO_SUCH) throw new NoSuchDataException(response.DS_MSG);
                throw new UsRetrofit.CustomResponseException(response.DS_MSG);
            }
            if (response.RESULT != null) return response.RESULT;
            if (clazz == null) throw new NoSuchDataException(response.DS_MSG);
            return clazz.newInstance();
        };
    }
}
