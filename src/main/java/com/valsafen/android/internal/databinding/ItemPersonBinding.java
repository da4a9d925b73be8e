package com.valsafen.android.internal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dravono.apps.android.R;
import com.valsafen.android.internal.coloring.AppColoring;

/** View binding of layout item_person: a person row (name, job and company, online dot) with a separator below. */
public final class ItemPersonBinding implements ViewBinding {
    private final View rootView;

    public final PersonView personView;

    public final DividerBinding separator;

    private ItemPersonBinding(View rootView) {
        this.rootView = rootView;
        this.personView = new PersonView(rootView.findViewById(R.id.personView));
        this.separator = DividerBinding.bind(rootView.findViewById(R.id.separator));
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemPersonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemPersonBinding(inflater.inflate(R.layout.item_person, parent, attachToParent));
    }

    /** The person part of the row; its renderer fills it in. */
    public static final class PersonView {
        public final UserDataRenderer userDataRenderer;

        PersonView(View view) {
            userDataRenderer = new UserDataRenderer(view.findViewById(R.id.nameText), view.findViewById(R.id.detailsText), view.findViewById(R.id.onlineIndicator));
        }
    }

    /** Shows a person's name, "job · company" and whether they are online, in the app coloring. */
    public static final class UserDataRenderer {
        private final TextView nameText;
        private final TextView detailsText;
        private final View onlineIndicator;

        UserDataRenderer(TextView nameText, TextView detailsText, View onlineIndicator) {
            this.nameText = nameText;
            this.detailsText = detailsText;
            this.onlineIndicator = onlineIndicator;
        }

        /** The picture is not drawn: the app has no image loader. */
        public void render(String name, String pictureUrl, String companyName, String jobTitle, boolean isOnline) {
            nameText.setText(name);
            StringBuilder details = new StringBuilder(jobTitle == null ? "" : jobTitle);
            if (companyName != null && !companyName.isEmpty()) {
                details.append(details.length() > 0 ? " · " : "").append(companyName);
            }
            detailsText.setText(details);
            onlineIndicator.setVisibility(isOnline ? View.VISIBLE : View.GONE);
        }

        public void applyColoring(AppColoring coloring) {
            nameText.setTextColor(coloring.getTextColor());
            detailsText.setTextColor(coloring.getSecondaryTextColor());
        }
    }
}
