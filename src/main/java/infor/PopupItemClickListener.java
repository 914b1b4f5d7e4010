/*
 * Click handler for a popup list of ContextMenuItem entries, shared by two owners: the constructor
 * used sets kind and decides whether owner is a DrawingLayer or a ResizableNoteView. Each click
 * first dismisses the popup, then looks up the clicked item by position and acts on its actionId.
 * The drawing layer reports selection or clearing through its callbacks, while the note view opens
 * its comment dialog or removes itself with an animation. In both cases, action 1 builds and shows
 * an a from the owner's context and current color, with a MultiplexListener for the owner in its n
 * field.
 */
package infor;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.Toast;

import java.util.Iterator;
import java.util.Objects;

public final class PopupItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object owner;
    public final PopupWindow popup;
    public final BaseAdapter adapter;

    public PopupItemClickListener(DrawingLayer owner, PopupWindow popup, BaseAdapter adapter) {
        this.kind = 0;
        this.owner = owner;
        this.popup = popup;
        this.adapter = adapter;
    }

    public PopupItemClickListener(ResizableNoteView owner, PopupWindow popup, BaseAdapter adapter) {
        this.kind = 1;
        this.owner = owner;
        this.popup = popup;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        switch(this.kind){
            case 0:{
                DrawingLayer owner = (DrawingLayer) this.owner;
                PopupWindow popup = this.popup;
                BaseAdapter adapter = this.adapter;
                Objects.requireNonNull(owner);
                popup.dismiss();
                // Position i indexes the adapter directly, so the adapter must be the one backing
                // this popup's list.
                ContextMenuItem item = (ContextMenuItem) adapter.getItem(i);
                // Any id other than 0, 1 or 2 only shows a toast after the popup is dismissed.
                switch (item.actionId) {
                    case 0:
                        owner.callbacks.onSelected(owner.menu);
                        break;
                    case 1:
                        net.margaritov.preference.colorpicker.a colorPanel = new net.margaritov.preference.colorpicker.a(owner.getContext(), owner.borderPaint.getColor(), false, ColorDefaults.getDefault());
                        colorPanel.n = new MultiplexListener(owner);
                        colorPanel.show();
                        break;
                    case 2:
                        Drawing menu = owner.menu;
                        // Each note's pendingTarget is cleared before the list is emptied, so no
                        // note still points at this drawing once onCleared runs.
                        Iterator<NoteModel> listenerIterator = menu.listeners.iterator();
                        while (listenerIterator.hasNext()) {
                            NoteModel listener = listenerIterator.next();
                            listener.pendingTarget = null;
                        }
                        menu.listeners.clear();
                        owner.callbacks.onCleared(owner.menu);
                        return;
                    default:
                        AppUtils.showToastMessage("Not implemented yet", Toast.LENGTH_SHORT);
                        break;
                }
            break;
            }
            case 1:{
                ResizableNoteView owner = (ResizableNoteView) this.owner;
                PopupWindow popup = this.popup;
                BaseAdapter adapter = this.adapter;
                int strokeWidth = ResizableNoteView.STROKE_WIDTH;
                Objects.requireNonNull(owner);
                popup.dismiss();
                ContextMenuItem item = (ContextMenuItem) adapter.getItem(i);
                // Ids other than 0, 1 and 2 are ignored here, apart from the popup already being
                // dismissed.
                int action = item.actionId;
                if(action == 0){
                    owner.showCommentDialog();
                } else if(action == 1){
                    net.margaritov.preference.colorpicker.a colorPanel = new net.margaritov.preference.colorpicker.a(owner.getContext(), owner.backgroundColor, false, ColorDefaults.getDefault());
                    colorPanel.n = new MultiplexListener(owner);
                    colorPanel.show();
                } else if(action == 2){
                    // The note model is captured in a final local so the end action can reach it.
                    final NoteModel note = owner.model;
                    // The pivot is set at the anchor point, so the note shrinks toward it over 200
                    // ms; then it leaves the drawing it points at and the overlay.
                    owner.setPivotX(owner.anchor[0]);
                    owner.setPivotY(owner.anchor[1]);
                    owner.animate().scaleX(0.0f).scaleY(0.0f).setInterpolator(new AccelerateInterpolator()).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            Drawing target = note.pendingTarget;
                            // The null check covers a note already unlinked, for example by the
                            // drawing layer's clear action, which nulls pendingTarget for every
                            // note.
                            if (target != null) {
                                target.listeners.remove(note);
                                note.pendingTarget = null;
                            }
                            note.host.removeAnnotation(note);
                        }
                    }).setDuration(200L);
                }
            }
            break;
        }
    }
}
