#!/usr/bin/env bash
# Android build steps Maven lacks: puts the unpacked AARs' classes on the class path (target/classes),
# gives each AAR package an R class from its R.txt (ids 0x7e......, clashing with no real resource),
# compiles src/main/res with aapt into demo.R, com.taptap.sdk.relation.R, com.taptap.sdk.common.R and
# the resource package that Robolectric loads.
set -euo pipefail
out=$(realpath "$1")
gen=$out/generated-sources/r
mkdir -p "$out/classes" "$gen" "$out/test-classes/com/android/tools"

r_txts=()
for aar in "$out"/aar/*.aar; do
    dir=${aar%.aar}
    unzip -qo "$aar" classes.jar R.txt AndroidManifest.xml -d "$dir" || true
    [[ -f $dir/classes.jar ]] && unzip -qo "$dir/classes.jar" -d "$out/classes"
    if [[ -s $dir/R.txt ]]; then
        pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
        r_txts+=("$pkg" "$dir/R.txt")
    fi
done

# One id for each type/name across all AARs; styleable arrays follow their attrs' new ids.
for ((i = 0; i < ${#r_txts[@]}; i += 2)); do
    pkg=${r_txts[i]}
    mkdir -p "$gen/${pkg//.//}"
    echo "$pkg $gen/${pkg//.//}/R.java ${r_txts[i+1]}"
done | awk '
function newid(key) {
    if (!(key in ids)) {
        split(key, kt, "/")
        if (!(kt[1] in types)) types[kt[1]] = ++ntypes
        ids[key] = sprintf("0x7e%02x%04x", types[kt[1]], ++count[kt[1]])
    }
    return ids[key]
}
{
    pkg = $1; file = $2
    split("", old); split("", body); ntype = 0
    while ((getline line < $3) > 0) {
        n = split(line, f, " ")
        if (f[1] == "int" && f[2] != "styleable") { value = newid(f[2] "/" f[3]); old[f[4]] = value }
        else if (f[1] == "int[]") {
            value = "{"
            for (j = 5; j < n; j++) { v = f[j]; sub(/,$/, "", v); value = value (j > 5 ? ", " : " ") ((v in old) ? old[v] : v) }
            value = value " }"
        } else value = f[4]
        if (!(f[2] in body)) order[++ntype] = f[2]
        body[f[2]] = body[f[2]] "    public static " f[1] " " f[3] " = " value ";\n"
    }
    close($3)
    printf "package %s;\n\npublic final class R {\n", pkg > file
    for (t = 1; t <= ntype; t++) printf "  public static final class %s {\n%s  }\n", order[t], body[order[t]] > file
    print "}" > file
    close(file)
}'

aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res \
    -I /usr/share/android-framework-res/framework-res.apk \
    --custom-package demo --extra-packages com.taptap.sdk.relation:com.taptap.sdk.common -F "$out/resources.ap_"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_resource_apk=$out/resources.ap_
android_custom_package=demo
EOF
