/*
 * Holds two float bounds and a rate, lookup tables, lists and a set of warnings. Its methods
 * derive a span and a duration from the floats, find entries by id or name, and print the entry
 * list. The fields have no setters, so each must be assigned before the method that reads it.
 */
package app.di;

import android.graphics.Rect;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class LottieComposition {

    public final UEi0dSkujC WxSraNmVWb3V88HqB = new UEi0dSkujC();
    public Rect dL5hZwdKhvaRxpkV80ZvL2hpFU4dU;
    public float TTNmDtOvYQLADuW;
    public float txIAfnrieo6ukGbuLIzJBF;
    public float ZH7Aw8tSzY;
    public List<pn2wSnnTb3t9smyPdJdn> uccUsP7B3EF7QjHFE8yEXK26zYUp4;
    public LongMap<cTejKY7MRtCZ> Bxpa7N3naLO;
    public Map<String, List<pn2wSnnTb3t9smyPdJdn>> SrRMVwCHMrqf7R4RzbQf;
    public Map<String, ImageAsset> nRCT6ftsPuFlEjdS35gTL8ud1MK2;
    public Map<String, ThumbnailInfo> YWbz3LjWF72Bz1TWushMTlOs;
    public List<CubFpgeVCutg8brqIT> XehpjYarpe4sNh;
    public LayerSparseArray<pn2wSnnTb3t9smyPdJdn> anl3a76uRWTtraeUB;
    public final HashSet<String> X6KPiWby3T149A = new HashSet<>();
    public boolean c7YnpAD8wEUv14fKCiquN;
    public int TE9wLd8ZkZTrd9dK = 0;

    public float SrRMVwCHMrqf7R4RzbQf() {
        // For example, bounds 10 and 70 give 60.
        return txIAfnrieo6ukGbuLIzJBF - TTNmDtOvYQLADuW;
    }

    public void WxSraNmVWb3V88HqB(String warning) {
        Logger3.warn(warning);
        // Every call logs, but the set keeps one copy of each distinct text.
        X6KPiWby3T149A.add(warning);
    }

    public float X6KPiWby3T149A() {
        // For example, a span of 60 at rate 30 gives 2000. The long cast drops any fraction.
        return (long) ((SrRMVwCHMrqf7R4RzbQf() / ZH7Aw8tSzY) * 1000);
    }

    public pn2wSnnTb3t9smyPdJdn YWbz3LjWF72Bz1TWushMTlOs(long id) {
        // Null when no entry has that id.
        return anl3a76uRWTtraeUB.get(id, null);
    }

    public CubFpgeVCutg8brqIT nRCT6ftsPuFlEjdS35gTL8ud1MK2(String text) {
        int size = XehpjYarpe4sNh.size();

        // Returns the first match in list order, so a stored "Title\r" matches "title".
        for (int i = 0; i < size; ++i) {
            CubFpgeVCutg8brqIT m = XehpjYarpe4sNh.get(i);
            String name = m.WxSraNmVWb3V88HqB;
            // A trailing carriage return in the stored name is ignored.
            if (name.equalsIgnoreCase(text)
                    || (name.endsWith("\r") && name.substring(0, name.length() - 1).equalsIgnoreCase(text))) {
                return m;
            }
        }

        return null;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("LottieComposition:\n");
        for (pn2wSnnTb3t9smyPdJdn layer : uccUsP7B3EF7QjHFE8yEXK26zYUp4) {
            // Entries are appended with no separator added.
            b.append(layer.WxSraNmVWb3V88HqB("\t"));
        }
        return b.toString();
    }
}
