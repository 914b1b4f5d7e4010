package com.branerix.dashboards.security;
class SecProbe {
    static void dump(androidx.fragment.app.FragmentManager m, String ind) {
        for (androidx.fragment.app.Fragment f : m.getFragments()) { System.out.println("PROBE " + ind + f); dump(f.getChildFragmentManager(), ind + "  "); }
    }
}
