/*
 * Builds ScanItemsViewModel instances for a ViewModelProvider, handing each one the ScanItemsCase
 * given to the factory.
 */
package app.scan.items;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ScanItemsViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final ScanItemsCase scanItemsCase;

    public ScanItemsViewModelFactory(ScanItemsCase scanItemsCase) {
        super();
        this.scanItemsCase = scanItemsCase;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is ignored; requesting any other ViewModel class still yields a
        // ScanItemsViewModel and fails with ClassCastException at the caller.
        return (T) new ScanItemsViewModel(scanItemsCase);
    }
}
