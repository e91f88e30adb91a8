/*
 * Handles clicks for several dialogs of a FrameChooser, with the action code fixed at construction
 * choosing what every click does. The actions are: open a store page and finish, only finish,
 * resume the chooser, apply the filter picked in a list, or start loading rewarded ads. The which
 * argument is never read; only action 4 looks at the dialog itself, to read its list selection.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.mobile.bizo.videolibrary.FrameChooser;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final FrameChooser chooser;

    public DialogClickListener(FrameChooser chooser, int action) {
        this.action = action;
        this.chooser = chooser;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                // Builds the store package id by taking the characters at the positions returned
                // by getSupportedIds out of the fixed text below. The loop always reads exactly 23
                // indices, so the array must hold at least 23 entries, each inside the text, or an
                // exception is thrown.
                Integer[] indices = ((ReverseApp2) chooser.getApplication()).getSupportedIds();
                StringBuilder ids = new StringBuilder();

                for(int i = 0; i < 23; ++i) {
                    ids.append("EULA Your access and usage is subject to the following terms. The manufacturer and installer reserve all rights (such as rights under intellectual property laws) not expressly granted in this agreement. For example, this license does not give you any right to, and you may not: (0) Use or virtualize features of the software separately; (1) Publish, copy (other than the permitted backup copy), rent, lease, or lend the software; (2) Transfer the software (except as permitted by this agreement); (3) Work around any technical restrictions or limitations in the software; (4) Use the software as server required software; (5) Use the software for commercial hosting; (6) Make the software available for simultaneous use by multiple users over a network; (7) Allow users to access the software remotely; (8) Reverse engineer, decompile, or disassemble the software; (9) When using Internet-based features you may not use those features in any way that could interfere with anyone else use of them, or to try to gain access to or use any service, data, account, or network, in an unauthorized manner. THE SOFTWARE ON YOUR DEVICE (INCLUDING THE APPS) IS LICENSED \"AS IS\"! TO THE MAXIMUM EXTENT PERMITTED BY YOUR LOCAL LAWS, YOU BEAR THE ENTIRE RISK AS TO THE SOFTWARE QUALITY AND PERFORMANCE. SHOULD IT PROVE UNJUST OR DEFECTIVE, YOU ASSUME THE ENTIRE COST OF ALL SERVICING OR REPZIR. NEITHER THE DEVICE MANUFACTURER NOR INSTALLER GIVES ANY EXPRESS WARRANTIES, GUARANTEES, OR CONDITIONS FOR THE SOFTWARE. TO THE EXTENT PERMITTED UNDER YOUR LOCAL LAWS, THE MANUFACTURER EXCLUDES ALL IMPLIED WARRANTIES AND CONDITIONS, INCLUDING THOSE OF MERCHANTABILITY, QUALITY, FITNESS FOR A PARTICULAR PURPOSE, AND NON-INFRINGEMENT. YOU MAY HAVE ADDITIONAL CONSUMER RIGHTS OR STATUTORY GUARANTEES UNDER LOCAL LAWS THAT THESE TERMS CANNOT CHANGE.".charAt(indices[i]));
                    }

                    // The store page is opened before the chooser finishes, using the chooser as
                    // the context.
                    SdkUtils.showPage(this.chooser, "market://details?id=" + ids.toString());
                    this.chooser.finish();
                    break;
            // Actions 1 and 2 behave the same: they only finish the chooser.
            case 1:
                this.chooser.finish();
                break;
            case 2:
                this.chooser.finish();
                break;
            case 3:
                // Continues the chooser's work instead of closing it.
                this.chooser.resumeAfterDialog();
                break;
            case 4:
                ListView listView = ((AlertDialog)dialog).getListView();
                // The checked row's item is cast to FilterType, so this dialog's list must be
                // backed by FilterType items.
                int checkedPosition = listView.getCheckedItemPosition();
                FilterType filter = (FilterType) listView.getItemAtPosition(checkedPosition);
                // For an available filter, the choice is pushed into the options dialog (if one
                // exists) and into the adapter's selection, and the dialog closes. For a locked
                // filter the dialog stays open and only the options callback hears about it.
                if (FilterListAdapter.isAvailable(this.chooser, filter)) {
                    OptionsDialog optionsDialog = this.chooser.optionsDialog;
                    if (optionsDialog != null) {
                        optionsDialog.state.settings = filter;
                        optionsDialog.updateFilterButton();
                    }

                    FilterListAdapter adapter = this.chooser.filterAdapter;
                    // Setting selectedPosition alone does not redraw; notifyDataSetChanged makes
                    // the list show the new selection.
                    adapter.selectedPosition = checkedPosition;
                    adapter.notifyDataSetChanged();
                    dialog.dismiss();
                } else {
                    OptionsDialog optionsDialog = this.chooser.optionsDialog;
                    if (optionsDialog != null) {
                        optionsDialog.callback.onFilterLocked();
                    }
                }
                break;
            // Every action code other than 0 to 4 loads rewarded ads, all reporting to one
            // AdLoadListener. With lazy loading, a loading dialog is shown and the chooser loads
            // the ads itself; otherwise the whole rewarded list is copied to an array and loaded
            // at once.
            default:
                AdLoadListener callback = new AdLoadListener(this.chooser, this.chooser.getApplicationContext(), 1);
                if (((ReverseApp2) this.chooser.getApplication()).isRewardedLazyLoad()) {
                    this.chooser.showLoadingDialog();
                    this.chooser.loadRewardedAds(callback, this.chooser.rewardedAds);
                } else {
                    Preconditions2.loadAll(callback, (AdController[])this.chooser.rewardedAds.toArray(new TimedAd[0]));
                }
        }

    }
}
