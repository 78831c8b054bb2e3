/*
 * Transparent placeholder drawable that ties an ImageView to its pending ImageLoadTask through a
 * weak reference, so getTask returns null once the task has been collected.
 */
package kr.co.brivitix.waspace;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import java.lang.ref.WeakReference;

final class TaskDrawable extends ColorDrawable {

    private final WeakReference taskRef;
    
    public TaskDrawable(ImageLoadTask task) {
        super(Color.TRANSPARENT);
        this.taskRef = new WeakReference(task);
    }

    public final ImageLoadTask getTask() {
        return (ImageLoadTask)this.taskRef.get();
    }

}
