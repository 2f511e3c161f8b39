// Stand-in for com.google.gson.Gson: holds a real Gson with default settings.
package f3;

import com.google.gson.Gson;

public final class m_2 {
    public final Gson gson = new Gson();
}
