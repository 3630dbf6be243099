// Stand-in for androidx.room.rxjava3.Rx3RoomArtifactMarker of androidx.room:room-rxjava3 (which the
// registry doesn't serve): the class whose presence tells Room's code generator that its RxJava 3
// support (RxRoom beside it) is on the class path.
package androidx.room.rxjava3;

public final class Rx3RoomArtifactMarker {
    private Rx3RoomArtifactMarker() {
    }
}
