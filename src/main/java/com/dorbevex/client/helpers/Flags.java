/*
 * Maps lowercase two-letter codes to drawable resource ids through a static table that is filled
 * once when the class loads, and resolves a code to an id on request. getFlagId lowercases its
 * input with the root locale before the lookup, so every key in the table has to stay lowercase.
 * Empty, null or unknown codes all fall back to R.drawable.ru, so a caller always gets a usable
 * drawable id and never has to handle a missing one.
 */
package com.dorbevex.client.helpers;

import android.text.TextUtils;

import com.dorbevex.client.R;

import java.util.HashMap;
import java.util.Locale;

public class Flags {

    /**
     * Keys are lowercase codes and values are R.drawable ids; the map is public and static, so
     * every caller shares the one instance filled by the block below.
     */
    public static HashMap<String, Integer> flags = new HashMap<>();
    static {
        // Runs once on first use of the class; a key added here in uppercase would never match,
        // because lookups are always lowercased first.
        flags.put("ad", R.drawable.ad);
        flags.put("ae", R.drawable.ae);
        flags.put("ag", R.drawable.ag);
        flags.put("am", R.drawable.am);
        flags.put("ar", R.drawable.ar);
        flags.put("at", R.drawable.at);
        flags.put("au", R.drawable.au);
        flags.put("be", R.drawable.be);
        flags.put("bf", R.drawable.bf);
        flags.put("bg", R.drawable.bg);
        flags.put("bo", R.drawable.bo);
        flags.put("br", R.drawable.br);
        flags.put("ca", R.drawable.ca);
        flags.put("cd", R.drawable.cd);
        flags.put("cg", R.drawable.cg);
        flags.put("ch", R.drawable.ch);
        flags.put("cl", R.drawable.cl);
        flags.put("cm", R.drawable.cm);
        flags.put("cn", R.drawable.cn);
        flags.put("co", R.drawable.co);
        flags.put("cz", R.drawable.cz);
        flags.put("de", R.drawable.de);
        flags.put("dj", R.drawable.dj);
        flags.put("dk", R.drawable.dk);
        flags.put("dz", R.drawable.dz);
        flags.put("ee", R.drawable.ee);

        flags.put("eg", R.drawable.eg);
        flags.put("es", R.drawable.es);
        flags.put("fi", R.drawable.fl);
        flags.put("fr", R.drawable.fr);
        flags.put("ga", R.drawable.ga);
        flags.put("gb", R.drawable.gb);
        flags.put("gm", R.drawable.gm);
        flags.put("gt", R.drawable.gt);
        flags.put("hk", R.drawable.hk);
        flags.put("hn", R.drawable.hn);
        flags.put("ht", R.drawable.ht);
        flags.put("hu", R.drawable.hu);
        flags.put("id", R.drawable.id);
        flags.put("ie", R.drawable.ie);
        flags.put("il", R.drawable.il);
        flags.put("in", R.drawable.in);
        flags.put("iq", R.drawable.iq);
        flags.put("ir", R.drawable.ir);
        flags.put("it", R.drawable.it);
        flags.put("jm", R.drawable.jm);
        flags.put("jo", R.drawable.jo);
        flags.put("jp", R.drawable.jp);
        flags.put("kg", R.drawable.kg);
        flags.put("kn", R.drawable.kn);
        flags.put("kp", R.drawable.kp);
        flags.put("kr", R.drawable.kr);
        flags.put("kw", R.drawable.kw);
        flags.put("kz", R.drawable.kz);
        flags.put("la", R.drawable.la);
        flags.put("lb", R.drawable.lb);
        flags.put("lc", R.drawable.lc);
        flags.put("ls", R.drawable.ls);
        flags.put("lu", R.drawable.lu);
        flags.put("lv", R.drawable.lv);
        flags.put("mg", R.drawable.mg);
        flags.put("mk", R.drawable.mk);
        flags.put("ml", R.drawable.ml);
        flags.put("mm", R.drawable.mm);
        flags.put("mt", R.drawable.mt);
        flags.put("mx", R.drawable.mx);

        flags.put("na", R.drawable.na);
        flags.put("ne", R.drawable.ne);
        flags.put("ng", R.drawable.ng);
        flags.put("ni", R.drawable.ni);
        flags.put("nl", R.drawable.nl);
        flags.put("no", R.drawable.no);
        flags.put("om", R.drawable.om);

        flags.put("pa", R.drawable.pa);
        flags.put("pe", R.drawable.pe);
        flags.put("pg", R.drawable.pg);
        flags.put("pk", R.drawable.pk);
        flags.put("pl", R.drawable.pl);
        flags.put("pt", R.drawable.pt);
        flags.put("py", R.drawable.py);
        flags.put("qa", R.drawable.qa);
        flags.put("ro", R.drawable.ro);
        flags.put("ru", R.drawable.ru);
        flags.put("rw", R.drawable.rw);
        flags.put("sa", R.drawable.sa);
        flags.put("se", R.drawable.se);
        flags.put("sg", R.drawable.sg);
        flags.put("sl", R.drawable.sl);
        flags.put("sn", R.drawable.sn);
        flags.put("so", R.drawable.so);
        flags.put("sv", R.drawable.sv);
        flags.put("td", R.drawable.td);
        flags.put("tj", R.drawable.tj);
        flags.put("tl", R.drawable.tl);
        flags.put("tr", R.drawable.tr);
        flags.put("tz", R.drawable.tz);
        flags.put("ua", R.drawable.ua);
        flags.put("us", R.drawable.us);
        flags.put("ve", R.drawable.ve);
        flags.put("vn", R.drawable.vn);
        flags.put("ye", R.drawable.ye);
    }

    /**
     * Case of the argument does not matter, e.g. "DE" becomes "de" and returns R.drawable.de.
     */
    public static int getFlagId(String cc) {
        // TextUtils.isEmpty is true for both null and "", so the toLowerCase call below never
        // receives null.
        if (TextUtils.isEmpty(cc)) {
            return R.drawable.ru;
        }

        // Locale.ROOT keeps the lowercasing independent of the device language; under a Turkish
        // locale, for example, "IT" would lowercase to a dotless i and miss the "it" key.
        Integer flagId = flags.get(cc.toLowerCase(Locale.ROOT));
        // A missing key gives null from the map and takes the same default as empty input;
        // unboxing only happens on a non-null value.
        return flagId == null ? R.drawable.ru : flagId;
    }

}
