/*
 * Adapts one object to many callback interfaces, serving as a text visitor, a window-insets
 * listener, a task continuation, a hash and image listener, a barcode-decoder helper and a
 * reflective field setter. Each instance keeps an int mode and a single target object. Each method
 * casts target to the type it needs, so a caller must pair a constructor with the methods that
 * match it, or a ClassCastException follows. onImageGenerated also branches on mode to choose
 * which kind of target it updates.
 */
package com.google.android.material.snackbar;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.l2;
import androidx.core.view.y;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.payu.base.listeners.OnFetchImageListener;
import com.payu.base.models.ImageDetails;
import com.payu.ui.model.listeners.PayUHashGenerationListener;
import com.payu.ui.model.utils.ImageViewUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

import org.jsoup.nodes.u;

public final class h implements y, Continuation, PayUHashGenerationListener, OnFetchImageListener, org.jsoup.select.r {
    /**
     * Chooses the branch in onImageGenerated and records which constructor built the instance.
     */
    public int mode;
    /**
     * Its type depends on the constructor, such as a StringBuilder, a Field, SharedPreferences, a
     * Bundle or a decoder.
     */
    public final Object target;

    public h(int mode, Object viewHolder) {
        this.mode = mode;
        this.target = viewHolder;
    }

    /**
     * Builds a composite key, for example joinKey("abc", "news") gives "abc|T|news|*".
     */
    public static String joinKey(String rawValue, String topic) {
        return rawValue + "|T|" + topic + "|*";
    }

    // Opens the transport on the first packet; a "close" packet ends processing.
    public final boolean onPacket(com.payu.socketverification.socketclient.engineio.parser.a_2 packet) {
        final com.payu.socketverification.socketclient.engineio.client.transports.b b1 = (com.payu.socketverification.socketclient.engineio.client.transports.b) target;
        // The open transition runs before the close check, so a close arriving as the very first
        // packet still emits "open" and then "close".
        if (b1.q == com.payu.socketverification.socketclient.engineio.client.o.OPENING) {
            b1.q = com.payu.socketverification.socketclient.engineio.client.o.OPEN;
            b1.c_2 = true;
            b1.h("open");
        }

        if ("close".equals(packet.a)) {
            b1.q = com.payu.socketverification.socketclient.engineio.client.o.CLOSED;
            b1.h("close");
            // Returning false tells the caller to stop delivering the remaining packets.
            return false;
        }
        b1.h("packet", packet);

        return true;
    }

    @Override
    public final void b(u node, int depth) {
        // Head callback of a node traversal that builds plain text into the StringBuilder target.
        if (node instanceof org.jsoup.nodes.y) {
            org.jsoup.nodes.y textNode = (org.jsoup.nodes.y) node;
            StringBuilder accum = (StringBuilder) this.target;

            List siblings = org.jsoup.nodes.n.h;

            String text = textNode.A();
            // The text is appended verbatim when H accepts the parent or the node is a d.
            // Otherwise c.a rewrites it, and the result of D on the buffer is passed along so the
            // buffer's trailing state guides the output.
            if (org.jsoup.nodes.n.H(textNode.a) || textNode instanceof org.jsoup.nodes.d)
                accum.append(text);
            else
                org.jsoup.internal.c.a(text, accum, org.jsoup.nodes.y.D(accum));
        } else if (node instanceof org.jsoup.nodes.n) {
            org.jsoup.nodes.n element = (org.jsoup.nodes.n) node;
            StringBuilder accum = (StringBuilder) this.target;
            // A leading space is never added to an empty buffer. A d.d element or a br adds one
            // only when D reports false for the buffer.
            if (accum.length() > 0){
                if ((element.d.d || element.p().equals("br"))
                    && !org.jsoup.nodes.y.D(accum))
                    accum.append(' ');
            }
        }
    }

    @Override
    public final void d(u node, int depth) {
        if (node instanceof org.jsoup.nodes.n) {
            org.jsoup.nodes.n el = (org.jsoup.nodes.n) node;
            // make sure there is a space between block tags and immediately following text nodes <div>One</div>Two should be "One Two".
            u next = node.n();
            if (el.d.d && (next instanceof org.jsoup.nodes.y || (next instanceof org.jsoup.nodes.n && !((org.jsoup.nodes.n) next).d.e)))
                if (!org.jsoup.nodes.y.D((StringBuilder) target))
                    ((StringBuilder) target).append(' ');
        }
    }

    public h(Field field) {
        this.mode = 2;
        this.target = field;
        field.setAccessible(true);
    }

    /**
     * The tag is ignored, so this behaves exactly like the single-argument constructor, with mode
     * 2.
     */
    public h(Field field, int tag) {
        this(field);
    }

    public h(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    public h(int mode) {
        this.mode = mode;
        // Mode 12 holds a Bundle, and every other mode wraps a decoder built from a_2.o and 7.
        if (mode != 12) {
            this.target = new com.facebook.fresco.animation.factory.a_2(com.google.zxing.common.reedsolomon.a_2.o, 7);
        } else {
            this.target = new Bundle();
        }
    }

    public final void decodeData(byte[] bytes, int dataSize, int numDataCodewords, int numCodewords, int numECBlocks) throws com.google.zxing.c{
        // When numECBlocks is 1 or 2, only every second byte is used. For example, with
        // numDataCodewords=4, numCodewords=6 and numECBlocks=1, offset is 10 and the code reads
        // i=0,2,4,6,8 into dataInt[0..4].
        final int offset = numDataCodewords + numCodewords;
        int wideBrast = 1;
        if (numECBlocks != 0)  wideBrast = 2;

        int[] dataInt = new int[offset / wideBrast];

        for (int i = 0; i < offset; i++) {
            if (numECBlocks == 0 || i % 2 == numECBlocks - 1) {
                dataInt[i / wideBrast] = bytes[i + dataSize] & 0xFF;
            }
        }

        try {
            ((com.facebook.fresco.animation.factory.a_2) this.target).d(dataInt, numCodewords / wideBrast);
        } catch (com.google.zxing.common.reedsolomon.c c1) {
            // The decoder's failure is rethrown as the checked exception this method declares.
            throw com.google.zxing.c.a();
        }

        // Writes corrected values back in the same interleaved positions. In the example above,
        // i=0 and i=2 restore bytes[dataSize] and bytes[dataSize+2] from dataInt[0] and
        // dataInt[1].
        for (int i = 0; i < numDataCodewords; i++) {
            if (numECBlocks == 0 || i % 2 == numECBlocks - 1) {
                bytes[i + dataSize] = (byte) dataInt[i / wideBrast];
            }
        }
    }

    public final void postPreviewFailed() {
        // Locks on the target's h object so the g flag is read consistently with other holders of
        // that lock. A message reaches handler c only while g is true.
        synchronized (((com.journeyapps.barcodescanner.o) this.target).h) {
            if (((com.journeyapps.barcodescanner.o) this.target).g) {
                ((com.journeyapps.barcodescanner.o) this.target).c.obtainMessage(com.google.zxing.client.android.i.zxing_preview_failed).sendToTarget();
            }
        }
    }

    public h(Context context) {
        this.mode = 4;
        this.target = context.getSharedPreferences("com.google.android.gms.appid", 0);
        // The marker file lives in the no-backup directory, which Android excludes from backup. A
        // missing marker next to non-empty preferences means the preferences outlasted it, for
        // example after a restore, so they are cleared once the marker is created.
        File noBackupFilesDir = androidx.core.content.h.getNoBackupFilesDir(context);
        File file = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");
        if (!file.exists()) {
            try {
                if (file.createNewFile()) {
                    boolean empty;
                    synchronized (this) {
                        empty = ((SharedPreferences) this.target).getAll().isEmpty();
                    }
                    if (!empty) {
                        synchronized (this) {
                            ((SharedPreferences) this.target).edit().clear().commit();
                        }
                    }
                }
            } catch (IOException e) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    // The message is read but nothing is written, so the failure is dropped.
                    e.getMessage();
                }
            }
        }
    }

    public final void postDecode(com.journeyapps.barcodescanner.u u) {
        synchronized (((com.journeyapps.barcodescanner.o) this.target).h) {
            if (((com.journeyapps.barcodescanner.o) this.target).g) {
                ((com.journeyapps.barcodescanner.o) this.target).c.obtainMessage(com.google.zxing.client.android.i.zxing_decode, u).sendToTarget();
            }
        }
    }

    public final void setFieldValue(Object instance, Object value) {
        try {
            ((Field) this.target).set(instance, value);
        } catch (IllegalAccessException e) {
            // Access was granted in the constructor, so this failure is treated as impossible and
            // raised unchecked.
            throw new AssertionError(e);
        }
    }

    @Override
    public final void onHashGenerated(HashMap hashMap) {
        ((com.payu.otpassist.listeners.PayUHashGenerationListener) this.target).onHashGenerated(hashMap);

    }

    @Override
    public final void onImageGenerated(ImageDetails imageDetails) {
        // Mode 9 updates view p of the target, mode 10 updates the target's w0 image, and any
        // other mode pushes the details into the target's y holder.
        switch (mode){
            case 9: {
                ImageViewUtils imageViewUtils = ImageViewUtils.INSTANCE;
                com.payu.ui.view.customViews.d dVar = (com.payu.ui.view.customViews.d) this.target;
                ImageView imageView = dVar.p;
                if (imageView == null) {
                    imageView = null;
                }
                imageViewUtils.setImage(imageView, imageDetails);
                return;
            }
            case 10: {
                ImageViewUtils.INSTANCE.setImage(((com.payu.ui.view.fragments.f) this.target).w0, imageDetails);
                return;
            }
            default: {
                com.payu.ui.viewmodel.e bVar = (com.payu.ui.viewmodel.e) this.target;
                bVar.y.setValue(imageDetails);
            }
        }
    }

    @Override
    public final l2 q(View view, l2 l2Var) {
        m mVar = (m) this.target;
        mVar.m = l2Var.a();
        mVar.n = l2Var.b();
        mVar.o = l2Var.c();
        // The three inset values must be stored before e() runs, since e() works from the updated
        // fields. The insets are returned unchanged, so none are consumed.
        mVar.e();
        return l2Var;
    }

    @Override
    public final Object then(Task task) {
        if (task.isSuccessful()) {
            return ((RecaptchaTasksClient) task.getResult()).executeTask((RecaptchaAction) this.target);
        } else {
            Exception exception = task.getException();
            com.th3rdwave.safeareacontext.h.p(exception);
            // An r failure completes successfully with an empty result instead of failing. Any
            // other failure propagates as a failed task.
            if (exception instanceof com.google.firebase.auth.internal.r) {
                if (Log.isLoggable("RecaptchaHandler", 4)) {
                    exception.getMessage();
                }
                return Tasks.forResult("");
            }
            return Tasks.forException(exception);
        }
    }
}
