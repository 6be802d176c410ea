;; Exclusion filters for the analysis.
(ns codescene.configuration.exclusion-filters)

(defn default-content-filter
  "The content excluded by default: generated and minified code."
  []
  "*.min.js;*.min.css;*.map")
