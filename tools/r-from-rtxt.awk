# Writes a library's R.java: the symbols listed in the library's own R.txt (shipped in the AAR), with the
# final values from the app's R.txt (aapt --output-text-symbols).
# usage: awk -v pkg=P -f r-from-rtxt.awk APP_R.txt LIB_R.txt [LIB2_R.txt ...] > R.java
# Symbols absent from the app's table (resources of other versions of transitive deps) are skipped.
FNR == NR { key = $2 " " $3; kind[key] = $1; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[key] = v; next }
{
  key = $2 " " $3
  if (!(key in val)) { missing++; next }
  if (key in seen) next
  seen[key] = 1
  t = $2
  if (!(t in body)) { order[++ntypes] = t; body[t] = "" }
  decl = (kind[key] == "int[]") ? "int[]" : "int"
  body[t] = body[t] "    public static final " decl " " $3 " = " val[key] ";\n"
}
END {
  print "package " pkg ";"
  print ""
  print "public final class R {"
  for (i = 1; i <= ntypes; i++) {
    t = order[i]
    print "  public static final class " t " {"
    printf "%s", body[t]
    print "  }"
  }
  print "}"
  if (missing > 0) printf("r-from-rtxt: %s: %d symbols not in the app's R.txt\n", pkg, missing) > "/dev/stderr"
}
