// Stands in for androidx.viewbinding.ViewBinding (the view binding library, not served here): the
// interface that the generated-style binding classes implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
  @NonNull
  View getRoot();
}
