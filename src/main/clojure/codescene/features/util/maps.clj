;; Map utilities; new_project_v2.clj requires this namespace but calls nothing in it.
(ns codescene.features.util.maps)
