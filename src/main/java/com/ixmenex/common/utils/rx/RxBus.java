/*
 * One shared bus. post pushes an event into a serialized PublishSubject, and each subscriber sees
 * only the events of the class it asked for. An event reaches only the subscriptions that exist
 * when it is posted; nothing is replayed to later subscribers.
 */
package com.ixmenex.common.utils.rx;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** 앱 안의 이벤트 버스. 어느 스레드에서나 post 할 수 있다. */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();

    /**
     * toSerialized makes concurrent onNext calls from different threads safe for the subject.
     */
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public <T> Observable<T> filteredObservable(Class<T> eventClass) {
        return mBus.ofType(eventClass);
    }
}
