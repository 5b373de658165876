/*
 * Lets a Stream travel through an Android Parcel using Parceler's runtime classes. The wrapper
 * holds one Stream: writeToParcel hands it to the static write, and CREATOR rebuilds it through
 * the static read. Both walk the same Stream fields in one fixed order, reading private fields by
 * name through InjectionUtil and the public duration field directly. Any rename, type change or
 * reorder must therefore be made in write and read together. An IdentityCollection maps each
 * instance to an integer key, so an instance already written is sent again only as that key.
 */
package com.albelix.videoPlayer;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Stream$$Parcelable
    implements Parcelable, ParcelWrapper<com.albelix.videoPlayer.Stream>
{

    private com.albelix.videoPlayer.Stream stream$$0;
    /**
     * Android finds this static CREATOR to rebuild the wrapper; every top-level read starts with
     * an empty IdentityCollection, so keys never carry over between parcels.
     */
    public final static Parcelable.Creator<Stream$$Parcelable> CREATOR = new Creator<Stream$$Parcelable>() {


        public Stream$$Parcelable createFromParcel(Parcel parcel) {
            return new Stream$$Parcelable(Stream$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Stream$$Parcelable[] newArray(int size) {
            return new Stream$$Parcelable[size] ;
        }

    }
    ;

    /**
     * Wraps an existing Stream for writing; getParcel returns the same instance.
     */
    public Stream$$Parcelable(com.albelix.videoPlayer.Stream stream$$2) {
        super();
        this.stream$$0 = stream$$2;
    }

    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return  0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A new identity map per call means keys are numbered from scratch for each top-level
        // write.
        write(stream$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Writes an identity key first. A Stream already in the map is written as its key alone. A new
     * one is registered, and its key is followed by every field, which read consumes in the same
     * sequence.
     */
    public static void write(com.albelix.videoPlayer.Stream stream$$1, Parcel parcel$$1, int $parcel$$flag, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(stream$$1);
        if (identity$$0 != (-1)) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(stream$$1));
            // Private fields are read by name via reflection, so the string literals must match
            // the field names declared in Stream exactly.
            parcel$$1 .writeString(((String) InjectionUtil.getField(java.lang.String.class, com.albelix.videoPlayer.Stream.class, stream$$1, "licence")));
            parcel$$1 .writeString(((String) InjectionUtil.getField(java.lang.String.class, com.albelix.videoPlayer.Stream.class, stream$$1, "description")));
            parcel$$1 .writeString(((String) InjectionUtil.getField(java.lang.String.class, com.albelix.videoPlayer.Stream.class, stream$$1, "title")));
            parcel$$1 .writeString(((String) InjectionUtil.getField(java.lang.String.class, com.albelix.videoPlayer.Stream.class, stream$$1, "posterImage")));
            // The Date goes through Java serialization rather than as a long, so a null
            // plannedStart round-trips as null.
            parcel$$1 .writeSerializable(((java.util.Date) InjectionUtil.getField(java.util.Date.class, com.albelix.videoPlayer.Stream.class, stream$$1, "plannedStart")));
            // Enums are written as their name() string, or null when the field is null; read turns
            // the name back with Enum.valueOf.
            parcel$$1 .writeString((InjectionUtil.getField(com.albelix.videoPlayer.VideoStreamType.class, com.albelix.videoPlayer.Stream.class, stream$$1, "type")== null)?null :((com.albelix.videoPlayer.VideoStreamType) InjectionUtil.getField(com.albelix.videoPlayer.VideoStreamType.class, com.albelix.videoPlayer.Stream.class, stream$$1, "type")).name());
            parcel$$1 .writeInt(((int) InjectionUtil.getField(int.class, com.albelix.videoPlayer.Stream.class, stream$$1, "kbpsVideo")));
            // duration is public, so it is read directly instead of through InjectionUtil.
            parcel$$1 .writeString(stream$$1 .duration);
            parcel$$1 .writeInt(((int) InjectionUtil.getField(int.class, com.albelix.videoPlayer.Stream.class, stream$$1, "frameRate")));
            parcel$$1 .writeString(((String) InjectionUtil.getField(java.lang.String.class, com.albelix.videoPlayer.Stream.class, stream$$1, "ingestURL")));
            parcel$$1 .writeInt(((int) InjectionUtil.getField(int.class, com.albelix.videoPlayer.Stream.class, stream$$1, "kbpsAudio")));
            parcel$$1 .writeString(((String) InjectionUtil.getField(java.lang.String.class, com.albelix.videoPlayer.Stream.class, stream$$1, "subTitle")));
            parcel$$1 .writeString(((String) InjectionUtil.getField(java.lang.String.class, com.albelix.videoPlayer.Stream.class, stream$$1, "videoUrl")));
            parcel$$1 .writeString(((String) InjectionUtil.getField(java.lang.String.class, com.albelix.videoPlayer.Stream.class, stream$$1, "name")));
            parcel$$1 .writeInt(((int) InjectionUtil.getField(int.class, com.albelix.videoPlayer.Stream.class, stream$$1, "width")));
            parcel$$1 .writeInt(((int) InjectionUtil.getField(int.class, com.albelix.videoPlayer.Stream.class, stream$$1, "viewersCount")));
            parcel$$1 .writeString(((String) InjectionUtil.getField(java.lang.String.class, com.albelix.videoPlayer.Stream.class, stream$$1, "id")));
            parcel$$1 .writeInt(((int) InjectionUtil.getField(int.class, com.albelix.videoPlayer.Stream.class, stream$$1, "height")));
            parcel$$1 .writeString((InjectionUtil.getField(com.albelix.videoPlayer.VideoStreamStatus.class, com.albelix.videoPlayer.Stream.class, stream$$1, "status")== null)?null :((com.albelix.videoPlayer.VideoStreamStatus) InjectionUtil.getField(com.albelix.videoPlayer.VideoStreamStatus.class, com.albelix.videoPlayer.Stream.class, stream$$1, "status")).name());
        }
    }

    public com.albelix.videoPlayer.Stream getParcel() {
        return stream$$0;
    }

    /**
     * Reads the identity key written by write. A known key returns the instance already built;
     * otherwise a new Stream is registered and then filled field by field.
     */
    public static com.albelix.videoPlayer.Stream read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A key that is known but still reserved means an object points back to one whose
            // construction is unfinished, so reading stops with ParcelerRuntimeException.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.albelix.videoPlayer.Stream) identityMap$$1 .get(identity$$1));
        }
        // The new Stream is registered under a reserved key before its fields are read, so nested
        // lookups can find it during construction.
        int key$$2 = identityMap$$1 .reserve();
        com.albelix.videoPlayer.Stream stream$$3 = new com.albelix.videoPlayer.Stream();
        identityMap$$1 .put(key$$2, stream$$3);
        InjectionUtil.setField(com.albelix.videoPlayer.Stream.class, stream$$3, "licence", parcel$$2 .readString());
        InjectionUtil.setField(com.albelix.videoPlayer.Stream.class, stream$$3, "description", parcel$$2 .readString());
        InjectionUtil.setField(com.albelix.videoPlayer.Stream.class, stream$$3, "title", parcel$$2 .readString());
        InjectionUtil.setField(com.albelix.videoPlayer.Stream.class, stream$$3, "posterImage", parcel$$2 .readString());
        InjectionUtil.setField(com.albelix.videoPlayer.Stream.class, stream$$3, "plannedStart", ((java.util.Date) parcel$$2 .readSerializable()));
        String type$$0 = parcel$$2 .readString();
        // Enum.valueOf throws IllegalArgumentException if the written name no longer exists in
        // VideoStreamType, so renaming a constant breaks parcels written before the change.
        InjectionUtil.setField(com.albelix.videoPlayer.Stream.class, stream$$3, "type", type$$0 != null?Enum.valueOf(com.albelix.videoPlayer.VideoStreamType.class, type$$0):null);
        InjectionUtil.setField(com.albelix.videoPlayer.Stream.class, stream$$3, "kbpsVideo", parcel$$2 .readInt());
        stream$$3 .duration = parcel$$2 .readString();
        InjectionUtil.setField(com.albelix.videoPlayer.Stream.class, stream$$3, "frameRate", parcel$$2 .readInt());
        InjectionUtil.setField(com.albelix.videoPlayer.Stream.class, stream$$3, "ingestURL", parcel$$2 .readString());
        InjectionUtil.setField(com.albelix.videoPlayer.Stream.class, stream$$3, "kbpsAudio", parcel$$2 .readInt());
        InjectionUtil.setField(com.albelix.videoPlayer.Stream.class, stream$$3, "subTitle", parcel$$2 .readString());
        InjectionUtil.setField(com.albelix.videoPlayer.Stream.class, stream$$3, "videoUrl", parcel$$2 .readString());
        InjectionUtil.setField(com.albelix.videoPlayer.Stream.class, stream$$3, "name", parcel$$2 .readString());
        InjectionUtil.setField(com.albelix.videoPlayer.Stream.class, stream$$3, "width", parcel$$2 .readInt());
        InjectionUtil.setField(com.albelix.videoPlayer.Stream.class, stream$$3, "viewersCount", parcel$$2 .readInt());
        InjectionUtil.setField(com.albelix.videoPlayer.Stream.class, stream$$3, "id", parcel$$2 .readString());
        InjectionUtil.setField(com.albelix.videoPlayer.Stream.class, stream$$3, "height", parcel$$2 .readInt());
        String status$$0 = parcel$$2 .readString();
        InjectionUtil.setField(com.albelix.videoPlayer.Stream.class, stream$$3, "status", (status$$0 != null)?Enum.valueOf(com.albelix.videoPlayer.VideoStreamStatus.class, status$$0): null);
        // Stores the finished instance under the key read from the parcel, so later references to
        // that key resolve to it.
        identityMap$$1 .put(identity$$1, stream$$3);
        return stream$$3;
    }

}
