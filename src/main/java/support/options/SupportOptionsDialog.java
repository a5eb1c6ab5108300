/*
 * Shows a bottom sheet listing support options in a RecyclerView, with a button for each row. A
 * tap dismisses the sheet and later passes the row index to the callback given at construction.
 * onCreateView inflates the list and keeps it in binding, and onViewCreated then attaches a linear
 * layout manager and a two-row adapter. onDestroyView drops binding, so view access is only valid
 * between those callbacks. Row 0 shows the call-support string, row 1 the chat-support string.
 */
package support.options;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.holder.ButtonPair;
import app.ui.holder.RecyclerViewPair;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.solsato.zalsavio.plus.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class SupportOptionsDialog extends BottomSheetDialogFragment {
    public RecyclerViewPair binding;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public final Function1<Integer, Unit> onOptionSelected;

    @SuppressWarnings("unchecked")
    public SupportOptionsDialog(Function1<? super Integer, Unit> onOptionSelected) {
        super();
        // The cast is unchecked but holds at runtime: a function accepting any supertype of
        // Integer also accepts an Integer position.
        this.onOptionSelected = (Function1<Integer, Unit>) onOptionSelected;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_support_option_list_dialog, container, false);
        Objects.requireNonNull(view, "rootView");
        // The layout's root must itself be the RecyclerView, or this cast throws
        // ClassCastException. The list is passed as both arguments of the pair.
        RecyclerView list = (RecyclerView) view;
        binding = new RecyclerViewPair(list, list);
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing binding here means onViewCreated depends on onCreateView having run first in
        // the same view lifecycle, or the dereference throws.
        binding = null;
        viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding.optionList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The count of 2 matches the rows given text in onBindViewHolder; a larger count would add
        // rows with empty labels.
        binding.optionList.setAdapter(new OptionAdapter(2));
    }

    public final class OptionAdapter extends RecyclerView.Adapter<OptionViewHolder> {
        public final int itemCount;

        public OptionAdapter(int itemCount) {
            super();
            this.itemCount = itemCount;
        }

        @Override
        public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_support_option_list_dialog_item, parent, false);
            Objects.requireNonNull(view, "rootView");
            AppCompatButton button = (AppCompatButton) view;
            ButtonPair binding = new ButtonPair(button, button);
            return new OptionViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(OptionViewHolder holder, int position) {
            Button button = holder.optionButton;
            String text = null;
            Context context;
            if (position == 0) {
                context = getContext();
                // getContext returns null when the fragment is detached; text then stays null and
                // the button gets no label.
                if (context != null) {
                    text = context.getString(R.string.call_support);
                }
            } else if (position == 1) {
                context = getContext();
                if (context != null) {
                    text = context.getString(R.string.chat_support);
                }
            } else {
                text = "";
            }
            button.setText(text);
            // A new listener is set on each bind, so a recycled holder reports its current
            // position rather than an earlier one.
            holder.optionButton.setOnClickListener(new OptionClickListener(holder, SupportOptionsDialog.this, position));
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }
    }

    public final class OptionViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatButton optionButton;

        public OptionViewHolder(ButtonPair binding) {
            super(binding.getRoot());
            optionButton = binding.optionButton;
        }
    }
}
