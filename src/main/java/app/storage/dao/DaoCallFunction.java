/*
 * Wraps a BaseDao and a selector fixed at construction as a Kotlin Function0, so one of BaseDao's
 * static helpers can run later with no arguments and return its result.
 */
package app.storage.dao;

import com.moengage.platform.internal.storage.database.BaseDao;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that calls one of BaseDao's static helpers on the captured dao,
 * chosen by the selector.
 */
public final class DaoCallFunction implements Function0 {

    public final int selector;
    public final BaseDao dao;

    public DaoCallFunction(BaseDao dao, int selector) {
        this.selector = selector;
        this.dao = dao;
    }

    @Override
    public Object invoke() {
        // Selectors 0 to 4 each pick their own helper; any other value, negatives included, falls
        // through to BaseDao.d.
        switch (selector) {
            case 0:
                return BaseDao.e(dao);
            case 1:
                return BaseDao.a(dao);
            case 2:
                return BaseDao.c(dao);
            case 3:
                return BaseDao.f(dao);
            case 4:
                return BaseDao.b(dao);
            default:
                return BaseDao.d(dao);
        }
    }
}
