#!/usr/bin/env bash
# Installs the Debian packages the Android resource step needs; a no-op when they are present.
# Run by Maven (initialize phase) so that a clean clone needs only `mvn -B test` (as root, or
# with sudo available); CI may also run it up front.
set -euo pipefail
need=()
command -v aapt >/dev/null 2>&1 || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v unzip >/dev/null 2>&1 || need+=(unzip)
command -v perl >/dev/null 2>&1 || need+=(perl)
[ ${#need[@]} -eq 0 ] && exit 0
SUDO=""; [ "$(id -u)" -ne 0 ] && SUDO="sudo"
echo "installing ${need[*]}" >&2
$SUDO apt-get update -qq
DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq "${need[@]}" >/dev/null
