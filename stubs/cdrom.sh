#!/usr/bin/env bash
# Stand-in for a CD in drive E: (the CD drive is a device; this is not a rebuild of it).
# CdRom probes "C:\" .. "Z:\" and ExportSoftwareCD addresses a folder as "E:\sub\deeper";
# on Linux those are folders with those names in the working directory. This lays FOLDER
# out that way in the current directory: "E:\" holds the names of FOLDER's entries, and
# every sub-folder, at any depth, gets a folder "E:\sub", "E:\sub\deeper", ... holding
# the names of its entries (empty files stand for them).
# Usage, from the directory the program runs in: stubs/cdrom.sh FOLDER [DRIVE_LETTER]
set -e
shopt -s dotglob nullglob
source=${1:?usage: stubs/cdrom.sh FOLDER [DRIVE_LETTER]}
drive="${2:-E}:"

lay() { # $1: a folder of the source, $2: the folder it gets here
    mkdir -p -- "$2"
    local entry
    for entry in "$1"/*; do
        touch -- "$2/${entry##*/}"
        [ -d "$entry" ] && lay "$entry" "${2%\\}\\${entry##*/}"
    done
    return 0
}
lay "$source" "$drive\\"
