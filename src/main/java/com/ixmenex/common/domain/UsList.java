/*
 * An ArrayList with predicate-based lookup, filtering, projection and summing helpers. findAll
 * builds its result through the overridable newList, so subclasses get their own type back, while
 * select, selectMany and distinct always return a plain UsList. Several methods only delegate to
 * another: get, any, size and removeAll.
 */
package com.ixmenex.common.domain;

import com.ixmenex.common.dialog.Action;
import com.ixmenex.common.dialog.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * 조건(predicate)으로 찾고, 고르고, 더하는 도우미를 가진 ArrayList. JSON 에서는 배열이다.
 */
public class UsList<T> extends ArrayList<T> {

    public UsList() {
    }

    public UsList(Collection<? extends T> c) {
        super(c);
    }

    /** 조건에 맞는 첫 항목, 없으면 null. */
    public T find(Function.P1<T, Boolean> predicate) {
        // Scans in list order and returns the first match. A null element still reaches the
        // predicate, and a matching null item returns null exactly as no match does.
        for (T t : this) if (predicate.apply(t)) return t;
        return null;
    }

    public T get(Function.P1<T, Boolean> predicate) {
        return find(predicate);
    }

    public boolean contains(Function.P1<T, Boolean> predicate) {
        return find(predicate) != null;
    }

    public boolean containsNot(Function.P1<T, Boolean> predicate) {
        return !contains(predicate);
    }

    public boolean any(Function.P1<T, Boolean> predicate) {
        return contains(predicate);
    }

    public UsList<T> findAll(Function.P1<T, Boolean> predicate) {
        UsList<T> list = newList();
        for (T t : this) if (predicate.apply(t)) list.add(t);
        return list;
    }

    /** findAll 의 결과를 담을 빈 목록. 하위 클래스는 자기 형을 돌려준다. */
    protected UsList<T> newList() {
        return new UsList<>();
    }

    /** 변환한 값들을 중복 없이, 처음 나온 순서대로. */
    public <R> UsList<R> distinct(Function.P1<T, R> selector) {
        LinkedHashSet<R> set = new LinkedHashSet<>();
        // A null selector result is kept once, since LinkedHashSet accepts one null; for example,
        // keys A, B, A give [A, B].
        for (T t : this) set.add(selector.apply(t));
        return new UsList<>(set);
    }

    public <R> UsList<R> select(Function.P1<T, R> selector) {
        UsList<R> list = new UsList<>();
        for (T t : this) list.add(selector.apply(t));
        return list;
    }

    public <R> UsList<R> selectMany(Function.P1<T, ? extends Collection<R>> selector) {
        UsList<R> list = new UsList<>();
        for (T t : this) list.addAll(selector.apply(t));
        return list;
    }

    public int sum(Function.P1<T, Integer> selector) {
        int sum = 0;
        // Values add as int, so a total past Integer.MAX_VALUE wraps around. A null Integer from
        // the selector throws NullPointerException on unboxing.
        for (T t : this) sum += selector.apply(t);
        return sum;
    }

    public int size(Function.P1<T, Integer> selector) {
        return sum(selector);
    }

    public void loop(Action.P1<T> action) {
        for (T t : this) action.apply(t);
    }

    /** 반복자를 함께 넘겨 반복 중에 it.remove() 할 수 있게 한다. */
    public void forEachIterator(Action.P2<Iterator<T>, T> action) {
        Iterator<T> it = iterator();
        while (it.hasNext()) action.apply(it, it.next());
    }

    /** 조건에 맞는 항목을 모두 지운다. */
    public boolean remove(Function.P1<T, Boolean> predicate) {
        // removeIf removes every match, not only the first, and returns true if at least one item
        // was removed.
        return removeIf(predicate::apply);
    }

    public boolean removeAll(Function.P1<T, Boolean> predicate) {
        return remove(predicate);
    }
}
