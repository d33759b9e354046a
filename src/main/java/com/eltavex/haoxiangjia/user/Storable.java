/*
 * Generic contract for looking up, saving and updating objects of type T.
 */
package com.eltavex.haoxiangjia.user;

public interface Storable<T> {

    public T query(Object[] querys, Object[] columns);

    public boolean store(T storedObject);

    public boolean update(T updatedObject);

}
