/*
 * Fills the header row holder's five view fields from the inflated layout: the horizontal list,
 * the two tap areas, the note text and the scroll view the adapter animates. Each is a required
 * lookup that throws if the id is missing or the view has another class. unbind reverses this once
 * and throws on a second call.
 */
package com.pritavik.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritavik.R;

public class AnimalListAdapter$ViewHolderHorizontal_ViewBinding implements Unbinder {
  private AnimalListAdapter.ViewHolderHorizontal target;

  public AnimalListAdapter$ViewHolderHorizontal_ViewBinding(
      AnimalListAdapter.ViewHolderHorizontal target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_horizontal_animal_list, "field 'recyclerView'", RecyclerView.class);
    target.llTodaysAnimal = Utils.findRequiredViewAsType(source, R.id.ll_todays_anim, "field 'llTodaysAnimal'", LinearLayout.class);
    target.llOpenChatBot = Utils.findRequiredViewAsType(source, R.id.ll_open_chat_bot, "field 'llOpenChatBot'", LinearLayout.class);
    target.textViewNote = Utils.findRequiredViewAsType(source, R.id.textView_Note, "field 'textViewNote'", TextView.class);
    target.scrollViewVerticle = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollViewVerticle'", ScrollView.class);
  }

  @Override
  public void unbind() {
    AnimalListAdapter.ViewHolderHorizontal target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before its fields, so a repeated unbind hits the null check above.
    this.target = null;

    target.recyclerView = null;
    target.llTodaysAnimal = null;
    target.llOpenChatBot = null;
    target.textViewNote = null;
    target.scrollViewVerticle = null;
  }
}
