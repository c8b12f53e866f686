/*
 * Rebuilds chat message records (text, timestamp and an optional sender) from an array of
 * parcelables, keeping only well-formed bundle entries. The companion's conversion reads each
 * bundle's keys and builds the sender in a way that depends on the platform version. It then
 * constructs immutable instances, and toString leaves the message body out.
 */
package app.di;

import android.app.Notification;
import android.app.Person;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.core.app.Person.Builder;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

public final class ChatMessageStyle {
    public static final Companion Companion = new Companion(null);
    public final CharSequence text;
    public final long timestamp;
    public final androidx.core.app.Person sender;

    /**
     * Holds the factory method; its constructor takes an unused marker argument and does nothing.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }

        /**
         * Returns one entry for each input element that is a Bundle holding both "text" and
         * "time", keeping the input order. Other elements are skipped silently, so the list can be
         * shorter than the array. A null array fails when its length is read. A ClassCastException
         * while reading a bundle is logged, and that entry is dropped because the local stays
         * null.
         */
        public final List<ChatMessageStyle> fromParcelables(Parcelable[] parcelableArr) {
            ArrayList<ChatMessageStyle> arrayList = new ArrayList<>(parcelableArr.length);
            int length = parcelableArr.length;
            for (int i = 0; i < length; i++) {
                if (parcelableArr[i] instanceof Bundle) {
                    ChatMessageStyle chatMessageStyle = (ChatMessageStyle) null;
                    try {
                        Bundle bundle = (Bundle) parcelableArr[i];
                        if (bundle.containsKey("text") && bundle.containsKey("time")) {
                            CharSequence charSequence;
                            androidx.core.app.Person sender = null;
                            AndroidVersions androidVersions = AndroidVersions.instance;
                            // From Pie on, the sender comes only from a parcelled platform Person
                            // under "sender_person", and the plain "sender" name is not consulted.
                            // Before Pie, a name under "sender" is wrapped in a compat Person with
                            // only its name set. Either way, a missing value leaves the sender
                            // null.
                            if (AndroidVersions.isAtLeastPie) {
                                Person person = (Person) bundle.getParcelable("sender_person");
                                if (person != null) {
                                    sender = androidx.core.app.Person.fromAndroidPerson(person);
                                }
                            } else {
                                charSequence = bundle.getCharSequence("sender");
                                if (charSequence != null) {
                                    Builder builder = new Builder();
                                    builder.setName(charSequence);
                                    sender = builder.build();
                                }
                            }
                            charSequence = bundle.getCharSequence("text");
                            long j = bundle.getLong("time");
                            chatMessageStyle = new ChatMessageStyle(charSequence, j, sender);
                        }
                    } catch (ClassCastException e) {
                        ErrorLogger.logExceptionWithoutContext(e, null, 1);
                    }
                    if (chatMessageStyle != null) {
                        arrayList.add(chatMessageStyle);
                    }
                }
            }
            return arrayList;
        }
    }

    public ChatMessageStyle(CharSequence charSequence, long j, androidx.core.app.Person sender) {
        this.text = charSequence;
        this.timestamp = j;
        this.sender = sender;
    }

    // The message text is masked; only the timestamp is shown.
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("Mc(te=***, ts=");
        stringBuilder.append(this.timestamp);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
