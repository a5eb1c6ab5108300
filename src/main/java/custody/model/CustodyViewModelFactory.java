/*
 * ViewModelProvider factory that builds a CustodyViewModel around the given repository, so the
 * provider can create a view model that needs a constructor argument.
 */
package custody.model;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class CustodyViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final CustodyRepository custodyCase;

    public CustodyViewModelFactory(CustodyRepository custodyCase) {
        this.custodyCase = custodyCase;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is ignored. Because of erasure, asking for another ViewModel type only fails
        // with ClassCastException where the caller uses the result.
        return (T) new CustodyViewModel(custodyCase);
    }
}
