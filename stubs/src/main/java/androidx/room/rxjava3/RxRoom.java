// Stand-in for Room's RxJava 3 support, androidx.room.rxjava3.RxRoom (the artifact
// androidx.room:room-rxjava3, which the registry doesn't serve): the one entry point that the
// Room-generated DAO code of this app calls, for a DAO method returning Completable.
package androidx.room.rxjava3;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

import io.reactivex.rxjava3.core.Completable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RxRoom {
    private RxRoom() {
    }

    /** Runs the statement block on the database when the Completable is subscribed. */
    public static Completable createCompletable(RoomDatabase db, boolean isReadOnly, boolean inTransaction,
                                                Function1<SQLiteConnection, Unit> block) {
        return Completable.fromAction(() -> DBUtil.performBlocking(db, isReadOnly, inTransaction, block));
    }
}
